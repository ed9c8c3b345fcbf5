/*
 * Keeps posts, comments and favours in memory. Posts are seeded from the seed's moPosts, with ids
 * from b.nextId() and publish times counted back from minutesAgo, and routes() then registers
 * handlers that work only on these collections. Deleting a post only sets its status to DELETED,
 * so it can still be read by id; listing skips such posts, and adding a comment or a favour to one
 * is refused. Each time a post is rendered, its comments, favours and isCollected flag are rebuilt
 * by scanning the lists, and favour lists are reversed so the newest comes first. A new comment
 * pushes a notice through b.push() to the post's publisher, unless the publisher wrote the
 * comment. A reply also notifies the author of the replied comment, unless that person is the
 * commenter or the publisher.
 */
package com.fenritec.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.fenritec.backend.Backend.*;

/**
 * Stand-in for the backend's mo (photo post) module: posts, comments, favours, publishing with
 * and without images (multipart). Part of the backend stand-in, see Backend.
 */
final class MoService {

    static final int LIVE = 100;
    static final int DELETED = 300;

    private static final class Post {
        String id;
        String title;
        String content;
        JsonObject location;
        List<String> imageUrls = new ArrayList<>();
        int status = LIVE;
        int type;
        long publisherId;
        long publishTime;
        long shareCount;
        long readCount;
    }

    private static final class Comment {
        String id;
        String moId;
        long reviewerId;
        String content;
        String targetId;
        long time;
    }

    private static final class Favour {
        String id;
        String moId;
        long userId;
        long time;
    }

    private final Backend b;
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Favour> favours = new ArrayList<>();

    MoService(Backend b, JsonObject seed) {
        this.b = b;
        long now = System.currentTimeMillis();
        for (JsonObject o : objects(seed, "moPosts")) {
            Post p = new Post();
            p.id = "mo" + b.nextId();
            p.content = s(o, "content");
            p.publisherId = d(o, "publisherId").longValue();
            p.location = geoPoint(s(o, "address"), d(o, "lat"), d(o, "lon"));
            for (JsonElement e : o.getAsJsonArray("images")) {
                p.imageUrls.add(e.getAsString());
            }
            p.publishTime = now - d(o, "minutesAgo").longValue() * 60000L;
            posts.put(p.id, p);
        }
    }

    void routes() {
        b.on("POST", "/mo/service/CW0001", Kind.CW, r -> {
            Long publisherId = r.lng("publisherId");
            return list(r, publisherId, r.user(), false);
        });
        b.on("POST", "/mo/service/CW0011", Kind.CW, r -> {
            User u = r.needUser();
            return list(r, u.id, u, true);
        });
        b.on("POST", "/mo/service/CW0002", Kind.CW, r -> {
            Post p = post(r.need("id"));
            p.readCount++;
            return toJson(p, r.user());
        });
        b.on("POST", "/mo/service/CW0012", Kind.CW, r -> {
            User u = r.needUser();
            Post p = post(r.need("id"));
            if (p.publisherId != u.id) {
                throw fail(DENIED, "只能删除自己发布的随拍");
            }
            p.status = DELETED;
            return null;
        });
        b.on("POST", "/mo/service/CW0013", Kind.CW, r -> {
            User u = r.needUser();
            List<JsonObject> rows = new ArrayList<>();
            for (Favour f : favours) {
                Post p = posts.get(f.moId);
                if (f.userId == u.id && p != null) {
                    rows.add(obj("id", f.id, "type", 0, "collectTime", f.time, "subject", obj("id", p.id, "name", titleOf(p))));
                }
            }
            Collections.reverse(rows);
            return arr(rows);
        });
        b.on("POST", "/mo/service/CW0014", Kind.CW, r -> {
            Post p = post(r.need("id"));
            Integer page = r.integer("requestPage");
            Integer size = r.integer("pageSize");
            return page(favoursOf(p), page == null ? 1 : page, size == null ? 20 : size);
        });
        b.on("POST", "/mo/service/CW0022", Kind.CW, this::comment);
        b.on("POST", "/mo/service/CW0023", Kind.CW, r -> {
            User u = r.needUser();
            Post p = post(r.need("id"));
            Favour mine = null;
            for (Favour f : favours) {
                if (f.moId.equals(p.id) && f.userId == u.id) {
                    mine = f;
                }
            }
            if (Boolean.TRUE.equals(r.bool("isIncrease"))) {
                if (p.status >= DELETED) {
                    throw fail(BAD, "该随拍已被删除");
                }
                if (mine == null) {
                    mine = new Favour();
                    mine.id = "f" + b.nextId();
                    mine.moId = p.id;
                    mine.userId = u.id;
                    mine.time = System.currentTimeMillis();
                    favours.add(mine);
                }
            } else if (mine != null) {
                favours.remove(mine);
            }
            return null;
        });
        b.on("POST", "/mo/service/publish", Kind.CW, r -> {
            User u = r.needUser();
            String content = r.need("content");
            Post p = create(u, r.str("title"), content, r.str("loc_description"), r.dbl("loc_longitude"), r.dbl("loc_latitude"));
            String images = r.str("image_urls");
            if (images != null) {
                for (String url : images.split(",")) {
                    if (!url.trim().isEmpty()) p.imageUrls.add(url.trim());
                }
            }
            return p.id;
        });
        b.on("POST", "/mo/publish", Kind.REST, r -> {
            User u = r.needUser();
            List<Part> parts = multipart(r.header("Content-Type"), r.body);
            Map<String, String> text = new LinkedHashMap<>();
            List<Part> images = new ArrayList<>();
            for (Part part : parts) {
                if (part.filename != null) {
                    if ("images".equals(part.name) && part.data.length > 0) images.add(part);
                } else {
                    text.put(part.name, part.text());
                }
            }
            String content = text.get("content");
            if ((content == null || content.trim().isEmpty()) && images.isEmpty()) {
                throw fail(BAD, "请输入内容或选择图片");
            }
            Post p = create(u, text.get("title"), content == null ? "" : content, text.get("loc_description"),
                    number(text.get("loc_longitude")), number(text.get("loc_latitude")));
            for (Part image : images) {
                p.imageUrls.add(b.saveFile("mo-" + p.id, image));
            }
            return p.id;
        });
    }

    private static Double number(String v) {
        try {
            return v == null ? null : Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw fail(BAD, "坐标应为数字");
        }
    }

    private Post create(User u, String title, String content, String place, Double lon, Double lat) {
        Post p = new Post();
        p.id = "mo" + b.nextId();
        p.title = title;
        p.content = content;
        boolean hasPoint = lon != null && lat != null && lon != -1 && lat != -1;
        if (hasPoint || (place != null && !place.isEmpty())) {
            p.location = hasPoint ? geoPoint(place == null ? "" : place, lat, lon) : obj("address", place);
        }
        p.publisherId = u.id;
        p.publishTime = b.tick();
        posts.put(p.id, p);
        return p;
    }

    private Post post(String id) {
        Post p = posts.get(id);
        if (p == null) {
            throw fail(NOT_FOUND, "随拍不存在");
        }
        return p;
    }

    private static String titleOf(Post p) {
        String t = p.title != null && !p.title.isEmpty() ? p.title : p.content == null ? "" : p.content;
        return t.length() > 20 ? t.substring(0, 20) + "…" : t;
    }

    /** Newest first; a publishTime cursor (inDegree > 0) gives the older ones; inPour is the page size. */
    private Object list(Req r, Long publisherId, User viewer, boolean own) {
        Long degree = r.lng("inDegree");
        Integer pour = r.integer("inPour");
        int size = pour == null || pour == 0 ? 20 : Math.abs(pour);
        List<Post> all = new ArrayList<>(posts.values());
        Collections.sort(all, (x, y) -> Long.compare(y.publishTime, x.publishTime));
        JsonArray out = new JsonArray();
        for (Post p : all) {
            if (p.status >= DELETED || (publisherId != null && p.publisherId != publisherId)) continue;
            if (degree != null && degree > 0 && p.publishTime >= degree) continue;
            if (out.size() >= size) break;
            out.add(toJson(p, viewer));
        }
        return obj("outData", out);
    }

    private List<JsonObject> favoursOf(Post p) {
        List<JsonObject> rows = new ArrayList<>();
        for (Favour f : favours) {
            if (f.moId.equals(p.id)) {
                rows.add(obj("id", f.id, "collecter", publisher(b.findUser(f.userId), f.userId)));
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    private JsonObject publisher(User u, long id) {
        return obj("id", id, "name", nickOf(u), "nickname", nickOf(u), "avatar", u == null || u.imageUrl == null ? "" : u.imageUrl);
    }

    private JsonObject commentJson(Comment c, boolean withTarget) {
        User u = b.findUser(c.reviewerId);
        JsonObject o = obj("id", c.id, "content", c.content, "type", 0,
                "reviewer", obj("id", "" + c.reviewerId, "name", nickOf(u), "nickname", nickOf(u)));
        if (withTarget && c.targetId != null) {
            for (Comment t : comments) {
                if (t.id.equals(c.targetId)) o.add("target", commentJson(t, false));
            }
        }
        return o;
    }

    private JsonObject toJson(Post p, User viewer) {
        JsonArray cs = new JsonArray();
        for (Comment c : comments) {
            if (c.moId.equals(p.id)) cs.add(commentJson(c, true));
        }
        List<JsonObject> fs = favoursOf(p);
        boolean collected = false;
        for (Favour f : favours) {
            if (viewer != null && f.moId.equals(p.id) && f.userId == viewer.id) collected = true;
        }
        return obj("id", p.id, "title", p.title, "content", p.content, "location", p.location, "imageUrls", arr(p.imageUrls),
                "status", p.status, "type", p.type, "publisher", publisher(b.findUser(p.publisherId), p.publisherId),
                "publishTime", p.publishTime, "comments", cs, "shareCount", p.shareCount, "collectCount", fs.size(),
                "commentCount", cs.size(), "readCount", p.readCount, "isCollected", collected, "favours", arr(fs));
    }

    /** isIncrease true adds a comment (optionally replying to targetCommentId); false deletes commentId. */
    private Object comment(Req r) {
        User u = r.needUser();
        Post p = post(r.need("id"));
        if (!Boolean.TRUE.equals(r.bool("isIncrease"))) {
            String commentId = r.need("commentId");
            for (Iterator<Comment> it = comments.iterator(); it.hasNext(); ) {
                Comment c = it.next();
                if (c.id.equals(commentId) && c.moId.equals(p.id)) {
                    if (c.reviewerId != u.id) {
                        throw fail(DENIED, "只能删除自己的评论");
                    }
                    it.remove();
                    return null;
                }
            }
            throw fail(NOT_FOUND, "评论不存在");
        }
        if (p.status >= DELETED) {
            throw fail(BAD, "该随拍已被删除，不能评论");
        }
        String content = r.need("content").replace("\n", "").replace("\r", "");
        if (content.length() > 400) {
            throw fail(BAD, "评论不能超过400字");
        }
        Comment c = new Comment();
        c.id = "c" + b.nextId();
        c.moId = p.id;
        c.reviewerId = u.id;
        c.content = content;
        c.time = System.currentTimeMillis();
        String target = r.str("targetCommentId");
        Comment replied = null;
        if (target != null) {
            for (Comment t : comments) {
                if (t.id.equals(target) && t.moId.equals(p.id)) replied = t;
            }
            if (replied == null) {
                throw fail(NOT_FOUND, "回复的评论不存在");
            }
            c.targetId = target;
        }
        comments.add(c);
        if (p.publisherId != u.id) {
            b.push(p.publisherId, "随拍有新评论", nickOf(u) + "：" + content);
        }
        if (replied != null && replied.reviewerId != u.id && replied.reviewerId != p.publisherId) {
            b.push(replied.reviewerId, "评论有新回复", nickOf(u) + "：" + content);
        }
        return commentJson(c, true);
    }
}
