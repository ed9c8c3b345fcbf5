/*
 * Drives a RecyclerView that shows one post's detail as a flat list of rows: a header with up to
 * nine images and an address, a favours row with read and collect counts, a comment-count title,
 * then one row per comment. Each item's viewType picks both the holder built in onCreateViewHolder
 * and the branch taken in bindItemViewHolder. Positions 0, 1 and 2 are fixed to the header,
 * favours and count items, which the getters and comment mutators reach by index, so comments
 * start at position 3. User actions go out through DetailListener, while image and avatar taps
 * also open screens directly.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.entity.vo.mo.MoComment;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.model.entity.vo.mo.MoFavours;
import com.fenritec.android.ui.activity.mo.ImageBrowserActivity;
import com.fenritec.android.ui.activity.mo.MoPublicActivity;
import com.fenritec.android.ui.activity.mo.MyMoActivity;
import com.fenritec.android.ui.component.imageListView.PavourImageListView;
import com.fenritec.android.ui.component.imageListView.PavourImageListViewListener;
import com.fenritec.android.util.ImageLoader;
import com.fenritec.android.util.ImageUrls;
import com.fenritec.android.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MoDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Side length of each thumbnail cell, in the units ScreenUtil reports. It is computed once in
     * the constructor and reused on every header bind.
     */
    private int imageSize;
    private ImageLoader imageLoader;
    /**
     * May be null; every call made through it checks for null first.
     */
    private DetailListener listener;
    /**
     * Row models in display order once a post has been supplied: index 0 header, 1 favours, 2
     * comment count, 3 onward comments.
     */
    private ArrayList<BaseItem> items;
    /**
     * Post currently shown. The header branch reads images and location straight from it, so it
     * must be non-null before a header row is bound.
     */
    private MoData data;
    /**
     * Read at tap time by reply rows (comments that have a target) to choose between
     * onLoginRequired and acting on the comment.
     */
    private boolean commentable;

    /**
     * With a null post the list stays empty and none of the fixed rows exist, so the index-based
     * getters and comment mutators need a later setData call. With a post, only the three fixed
     * rows are built here; its comments are added only by setData.
     */
    public MoDetailAdapter(Context context, MoData data, DetailListener listener, boolean pavourMo, boolean commentable, boolean collectMo) {
        this.context = context;
        this.listener = listener;
        this.commentable = commentable;
        if (data == null) items = new ArrayList<BaseItem>();
        else {
            this.data = data;
            items = new ArrayList<BaseItem>();
            items.add(new HeaderItem());
            items.add(new FavoursItem(data.getReadCount(), data.getCollectCount(), data.getFavours()));
            items.add(new CommentCountItem(data.getCommentCount()));
        }
        imageLoader = new ImageLoader();
        // Fits three cells across after subtracting 4 * 8 for gaps. For example, a width of 1080
        // gives (1080 - 32) / 3 = 349, with integer division dropping the remainder.
        imageSize = (ScreenUtil.getScreenWidth() - 4 * 8) / 3;
    }

    /**
     * A tapped favours avatar opens the signed-in user's own page when the id is theirs.
     * Otherwise, including whenever nobody is signed in, it opens the public page for that id and
     * name.
     */
    private void openUserProfile(long userId, String userName) {
        if (UserPrefs.getInstance().hasAccessTicket() && UserPrefs.getInstance().getId() == userId) {
            MyMoActivity.start(context);
        } else MoPublicActivity.start(context, userId, userName);
    }

    /**
     * Requires the fixed rows: reads readCount from the favours item at index 1.
     */
    public long getReadCount() {
        return ((FavoursItem) items.get(1)).readCount;
    }

    /**
     * Maps view types 0, 1 and 2 to the header, favours and comment-title holders; every other
     * type, in practice 3, gets a comment holder. Each holder binds its own fields in its
     * constructor.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? new HeaderItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mo_detail_head, parent, false))
                : 1 == viewType ? new FavourItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mo_detail_favours, parent, false))
                : 2 == viewType ? new CommentTitleItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mo_detail_comment_title, parent, false))
                : new CommentItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mo_detail_comment, parent, false));
    }

    /**
     * position is the adapter position of a comment row (3 or higher), the same value passed to
     * onCommentClick. The count is lowered first and then the row is removed. The full refresh is
     * needed because click listeners capture their position at bind time, and every row after the
     * removed one has moved up by one.
     */
    public void removeComment(int position) {
        ((CommentCountItem) items.get(2)).decrement();
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Appends the comment as the last row and raises the count in the title row; the full refresh
     * redraws that title as well.
     */
    public void addComment(MoComment comment) {
        ((CommentCountItem) items.get(2)).increment();
        items.add(new CommentItem(comment));
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the whole list from the post: the three fixed rows, then one row per comment in
     * list order. A null or empty comment list leaves only the fixed rows, and both paths end with
     * a full refresh.
     */
    public void setData(MoData data) {
        items.clear();
        this.data = data;
        items.add(new HeaderItem());
        items.add(new FavoursItem(this.data.getReadCount(), this.data.getCollectCount(), this.data.getFavours()));
        items.add(new CommentCountItem(this.data.getCommentCount()));
        List<MoComment> comments = data.getComments();
        if (comments == null || comments.size() < 1) {
            notifyDataSetChanged();
        } else {
            for (MoComment comment : comments) {
                CommentItem commentItem = new CommentItem(comment);
                items.add(commentItem);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Picks a branch from the item's view type and rebuilds that row's contents and listeners,
     * because holders are recycled across positions of the same type. Listeners are replaced on
     * every bind, so each one holds the position of its latest bind.
     */
    public void bindItemViewHolder(BaseViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            final HeaderItemViewHolder itemViewHolder = (HeaderItemViewHolder) holder;
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onHeaderClick();
                }
            });
            itemViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) listener.onHeaderLongClick();
                    // Returning false leaves the long press unconsumed, so the view may go on to
                    // deliver an ordinary click, and onHeaderClick, as well.
                    return false;
                }
            });
            //图片显示
            if (data.getImageUrls() != null && data.getImageUrls().size() >= 1) {
                // URL index i fills imgv(i+1): indexes 0-2 go to the first row, 3-5 to the second
                // and 6-8 to the third. The first index of each row makes that row visible. URLs
                // past the ninth fall through the switch and are not shown.
                final List<String> urls = data.getImageUrls();
                for (int i = 0; i < urls.size(); i++) {
                    switch (i) {
                        case 0:
                            itemViewHolder.linearImgv1.setVisibility(View.VISIBLE);
                            // Each cell gets height imageSize and loads a thumbnail of imageSize
                            // by imageSize rather than the full image.
                            final ViewGroup.LayoutParams params0 = itemViewHolder.imgv1.getLayoutParams();
                            params0.height = imageSize;
                            itemViewHolder.imgv1.setLayoutParams(params0);
                            imageLoader.with(itemViewHolder.imgv1).load(ImageUrls.thumbUrl(imageSize, imageSize, urls.get(i)));
                            itemViewHolder.imgv1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Notifies the listener first, then opens the browser on the
                                    // full URL list at this cell's index, passing the tapped view
                                    // along.
                                    if (listener != null) listener.onImageClick();
                                    ImageBrowserActivity.start(context, itemViewHolder.imgv1, data.getImageUrls(), 0);
                                }
                            });
                            break;
                        case 1:
                            final ViewGroup.LayoutParams params1 = itemViewHolder.imgv2.getLayoutParams();
                            params1.height = imageSize;
                            itemViewHolder.imgv2.setLayoutParams(params1);
                            imageLoader.with(itemViewHolder.imgv2).load(ImageUrls.thumbUrl(imageSize, imageSize, urls.get(i)));
                            itemViewHolder.imgv2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listener != null) listener.onImageClick();
                                    ImageBrowserActivity.start(context, itemViewHolder.imgv2, data.getImageUrls(), 1);
                                }
                            });
                            break;
                        case 2:
                            final ViewGroup.LayoutParams params2 = itemViewHolder.imgv3.getLayoutParams();
                            params2.height = imageSize;
                            itemViewHolder.imgv3.setLayoutParams(params2);
                            imageLoader.with(itemViewHolder.imgv3).load(ImageUrls.thumbUrl(imageSize, imageSize, urls.get(i)));
                            itemViewHolder.imgv3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listener != null) listener.onImageClick();
                                    ImageBrowserActivity.start(context, itemViewHolder.imgv3, data.getImageUrls(), 2);
                                }
                            });
                            break;
                        case 3:
                            itemViewHolder.linearImgv2.setVisibility(View.VISIBLE);
                            final ViewGroup.LayoutParams params3 = itemViewHolder.imgv4.getLayoutParams();
                            params3.height = imageSize;
                            itemViewHolder.imgv4.setLayoutParams(params3);
                            imageLoader.with(itemViewHolder.imgv4).load(ImageUrls.thumbUrl(imageSize, imageSize, urls.get(i)));
                            itemViewHolder.imgv4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listener != null) listener.onImageClick();
                                    ImageBrowserActivity.start(context, itemViewHolder.imgv4, data.getImageUrls(), 3);
                                }
                            });
                            break;
                        case 4:
                            final ViewGroup.LayoutParams params4 = itemViewHolder.imgv5.getLayoutParams();
                            params4.height = imageSize;
                            itemViewHolder.imgv5.setLayoutParams(params4);
                            imageLoader.with(itemViewHolder.imgv5).load(ImageUrls.thumbUrl(imageSize, imageSize, urls.get(i)));
                            itemViewHolder.imgv5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listener != null) listener.onImageClick();
                                    ImageBrowserActivity.start(context, itemViewHolder.imgv5, data.getImageUrls(), 4);
                                }
                            });
                            break;
                        case 5:
                            final ViewGroup.LayoutParams params5 = itemViewHolder.imgv6.getLayoutParams();
                            params5.height = imageSize;
                            itemViewHolder.imgv6.setLayoutParams(params5);
                            imageLoader.with(itemViewHolder.imgv6).load(ImageUrls.thumbUrl(imageSize, imageSize, urls.get(i)));
                            itemViewHolder.imgv6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listener != null) listener.onImageClick();
                                    ImageBrowserActivity.start(context, itemViewHolder.imgv6, data.getImageUrls(), 5);
                                }
                            });
                            break;
                        case 6:
                            itemViewHolder.linearImgv3.setVisibility(View.VISIBLE);
                            final ViewGroup.LayoutParams params6 = itemViewHolder.imgv7.getLayoutParams();
                            params6.height = imageSize;
                            itemViewHolder.imgv7.setLayoutParams(params6);
                            imageLoader.with(itemViewHolder.imgv7).load(ImageUrls.thumbUrl(imageSize, imageSize, urls.get(i)));
                            itemViewHolder.imgv7.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listener != null) listener.onImageClick();
                                    ImageBrowserActivity.start(context, itemViewHolder.imgv7, data.getImageUrls(), 6);
                                }
                            });
                            break;
                        case 7:
                            final ViewGroup.LayoutParams params7 = itemViewHolder.imgv8.getLayoutParams();
                            params7.height = imageSize;
                            itemViewHolder.imgv8.setLayoutParams(params7);
                            imageLoader.with(itemViewHolder.imgv8).load(ImageUrls.thumbUrl(imageSize, imageSize, urls.get(i)));
                            itemViewHolder.imgv8.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listener != null) listener.onImageClick();
                                    ImageBrowserActivity.start(context, itemViewHolder.imgv8, data.getImageUrls(), 7);
                                }
                            });
                            break;
                        case 8:
                            final ViewGroup.LayoutParams params8 = itemViewHolder.imgv9.getLayoutParams();
                            params8.height = imageSize;
                            itemViewHolder.imgv9.setLayoutParams(params8);
                            imageLoader.with(itemViewHolder.imgv9).load(ImageUrls.thumbUrl(imageSize, imageSize, urls.get(i)));
                            itemViewHolder.imgv9.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listener != null) listener.onImageClick();
                                    ImageBrowserActivity.start(context, itemViewHolder.imgv9, data.getImageUrls(), 8);
                                }
                            });
                            break;
                    }
                    // Hides the later rows after each image so that a recycled holder does not
                    // keep rows left from a post with more images. The last index wins: with five
                    // URLs, i = 3 shows row two, and i = 3 and 4 each hide row three, so rows one
                    // and two end visible.
                    if (i < 3) {
                        itemViewHolder.linearImgv2.setVisibility(View.GONE);
                        itemViewHolder.linearImgv3.setVisibility(View.GONE);
                    } else if (i < 6) {
                        itemViewHolder.linearImgv3.setVisibility(View.GONE);
                    }
                }
            } else {
                // No images: all three rows are hidden.
                itemViewHolder.linearImgv1.setVisibility(View.GONE);
                itemViewHolder.linearImgv2.setVisibility(View.GONE);
                itemViewHolder.linearImgv3.setVisibility(View.GONE);
            }
            //地址显示
            if (data.getLocation() != null && data.getLocation().getAddress() != null && !TextUtils.isEmpty(data.getLocation().getAddress())) {
                // Reached only when the post has a location with a non-empty address; otherwise
                // the whole container is hidden, which also resets a recycled holder.
                itemViewHolder.relativeAddress.setVisibility(View.VISIBLE);
                itemViewHolder.textAddress.setText(data.getLocation().getAddress());
            } else itemViewHolder.relativeAddress.setVisibility(View.GONE);

        } else if (1 == getItemViewType(position)) {
            FavourItemViewHolder itemViewHolder = (FavourItemViewHolder) holder;
            FavoursItem item = (FavoursItem) items.get(position);
            // Both figures come from the favours item rather than from data, so updateFavours can
            // change the second one.
            itemViewHolder.textInfo.setText("阅读 " + item.readCount + " · 关注 " + item.collectCount);
            itemViewHolder.pavourImageListView.showFavours(item.favours);
            // The more button is reported to the listener, while an avatar tap opens a profile
            // directly through openUserProfile.
            itemViewHolder.pavourImageListView.setPavourImageListViewListener(new PavourImageListViewListener() {
                @Override
                public void onMoreClicked() {
                    if (listener != null) listener.onFavoursClick();
                }
                @Override
                public void onAvatarClicked(long userId, String userName) {
                    openUserProfile(userId, userName);
                }
            });
        } else if (2 == getItemViewType(position)) {
            CommentTitleItemViewHolder itemViewHolder = (CommentTitleItemViewHolder) holder;
            CommentCountItem item = (CommentCountItem) items.get(position);
            // The count comes from the count item, which addComment and removeComment adjust
            // locally.
            itemViewHolder.textCommentCount.setText("评论 " + item.commentCount);
        } else {
            CommentItemViewHolder itemViewHolder = (CommentItemViewHolder) holder;
            final MoComment comment = ((CommentItem) items.get(position)).comment;
            // A comment without a target is shown as nickname:content with only the nickname
            // coloured. For nickname Ann and content hi, the text is Ann:hi and the span covers 0
            // to 3.
            if (comment.getTarget() == null) {
                SpannableString spannableString = new SpannableString(comment.getReviewer().getNickname() + ":" + comment.getContent());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary));
                spannableString.setSpan(foregroundColorSpan, 0, comment.getReviewer().getNickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                itemViewHolder.textComment.setText(spannableString);
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // The comment is read again from items at tap time, using the position
                            // captured at bind. Without an access ticket the listener is told a
                            // login is required. Otherwise the reviewer id, a string, is compared
                            // with the signed-in id turned into text: one's own comment leads to
                            // onCommentClick with its position, and anyone else's leads to
                            // onReplyClick with the reviewer's nickname.
                            MoComment moComment = ((CommentItem) items.get(position)).comment;
                            if (!UserPrefs.getInstance().hasAccessTicket()) {
                                listener.onLoginRequired();
                            } else {
                                if (moComment.getReviewer().getId().equals("" + UserPrefs.getInstance().getId())) {
                                    listener.onCommentClick(moComment.getId(), position);
                                } else listener.onReplyClick(moComment.getId(), moComment.getReviewer().getNickname());
                            }
                        }
                    }
                });
            } else {
                // A reply is shown as reviewer回复target:content with three spans: the reviewer
                // nickname in the primary colour, the two-character 回复 in gray, and the target
                // nickname in the primary colour. With reviewer Ann and target Bo the spans cover
                // 0-3, 3-5 and 5-7, and the colon sits at 7.
                Spannable spannable = new SpannableString(comment.getReviewer().getNickname() + "回复" + comment.getTarget().getReviewer().getNickname() + ":" + comment.getContent());
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary));
                int index = comment.getReviewer().getNickname().length();
                spannable.setSpan(foregroundColorSpan1, 0, index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.gray));
                spannable.setSpan(foregroundColorSpan2, index, index + "回复".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary));
                spannable.setSpan(foregroundColorSpan3, index + "回复".length(), index + "回复".length() + comment.getTarget().getReviewer().getNickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                itemViewHolder.textComment.setText(spannable);
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            MoComment moComment = ((CommentItem) items.get(position)).comment;
                            // Reply rows are gated on commentable rather than on the access
                            // ticket; when it is false, a tap only reports onLoginRequired.
                            if (!commentable) {
                                listener.onLoginRequired();
                            } else {
                                if (moComment.getReviewer().getId().equals("" + UserPrefs.getInstance().getId())) {
                                    listener.onCommentClick(moComment.getId(), position);
                                } else listener.onReplyClick(moComment.getId(), moComment.getReviewer().getNickname());
                            }
                        }
                    }
                });
            }
            // Returning true consumes the long press, so no click follows. The listener gets the
            // comment text as read from items at that moment.
            itemViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) {
                        MoComment moComment = ((CommentItem) items.get(position)).comment;
                        listener.onCommentLongClick(moComment.getContent());
                    }
                    return true;
                }
            });
        }
    }

    public void updateFavours(List<MoFavours> favours, boolean isCollect) {
        // Marks the post collected or not, then replaces the favours list. setFavours also resets
        // the collect count to the list size, so the favours row then shows that size instead of
        // the post's own count.
        data.setCollected(isCollect);
        ((FavoursItem) items.get(1)).setFavours(favours);
        notifyDataSetChanged();
    }

    public void setCommentable(boolean commentable) {
        // Stores the flag that reply rows read when tapped, then refreshes every row.
        this.commentable = commentable;
        notifyDataSetChanged();
    }

    public long getCollectCount() {
        // Reads the favours item at index 1, whose count updateFavours may have replaced with the
        // favours list size.
        return ((FavoursItem) items.get(1)).collectCount;
    }

    public long getCommentCount() {
        // Returns the locally adjusted count from the title item at index 2.
        return items.get(2) == null ? 0 : ((CommentCountItem) items.get(2)).commentCount;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's type is fixed by its subclass: 0 header, 1 favours, 2 comment count, 3
        // comment.
        return items.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Base row model; each subclass constructor sets viewType once, and nothing changes it
     * afterwards.
     */
    public class BaseItem {
        int viewType;

        public BaseItem(int viewType) {
            this.viewType = viewType;
        }
    }

    public class HeaderItem extends BaseItem {
        public HeaderItem() {
            super(0);
        }
    }

    public class FavoursItem extends BaseItem {
        long readCount;
        long collectCount;
        List<MoFavours> favours;

        public FavoursItem(long readCount, long collectCount, List<MoFavours> favours) {
            super(1);
            this.readCount = readCount;
            this.collectCount = collectCount;
            this.favours = favours;
        }

        /**
         * collectCount follows the list: a list of four favours sets it to 4, and null sets it to
         * 0.
         */
        public void setFavours(List<MoFavours> favours) {
            this.favours = favours;
            if (favours != null) this.collectCount = favours.size();
            else this.collectCount = 0;
        }
    }

    public class CommentCountItem extends BaseItem {
        long commentCount;

        public CommentCountItem(long commentCount) {
            super(2);
            this.commentCount = commentCount;
        }

        /**
         * Adjusts the displayed count by one without recounting the comment rows; addComment and
         * removeComment keep it in step with the rows.
         */
        public void increment() {
            this.commentCount += 1;
        }

        public void decrement() {
            this.commentCount -= 1;
        }
    }

    public class CommentItem extends BaseItem {
        MoComment comment;

        public CommentItem(MoComment comment) {
            super(3);
            this.comment = comment;
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeaderItemViewHolder extends BaseViewHolder {
        @Bind(R.id.imgv_1)
        public ImageView imgv1;
        @Bind(R.id.imgv_2)
        public ImageView imgv2;
        @Bind(R.id.imgv_3)
        public ImageView imgv3;
        @Bind(R.id.imgv_4)
        public ImageView imgv4;
        @Bind(R.id.imgv_5)
        public ImageView imgv5;
        @Bind(R.id.imgv_6)
        public ImageView imgv6;
        @Bind(R.id.imgv_7)
        public ImageView imgv7;
        @Bind(R.id.imgv_8)
        public ImageView imgv8;
        @Bind(R.id.imgv_9)
        public ImageView imgv9;

        @Bind(R.id.linear_imgv_1)
        public LinearLayout linearImgv1;
        @Bind(R.id.linear_imgv_2)
        public LinearLayout linearImgv2;
        @Bind(R.id.linear_imgv_3)
        public LinearLayout linearImgv3;
        @Bind(R.id.relative_address)
        public RelativeLayout relativeAddress;
        @Bind(R.id.text_address)
        public TextView textAddress;

        public HeaderItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FavourItemViewHolder extends BaseViewHolder {
        @Bind(R.id.text_info)
        public TextView textInfo;
        @Bind(R.id.view_pavour_imageList)
        public PavourImageListView pavourImageListView;

        public FavourItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class CommentTitleItemViewHolder extends BaseViewHolder {
        @Bind(R.id.text_comment_info)
        public TextView textCommentCount;

        public CommentTitleItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class CommentItemViewHolder extends BaseViewHolder {
        @Bind(R.id.text_comment)
        public TextView textComment;

        public CommentItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks for the host screen. The adapter checks for a null listener before each call, so
     * with no listener these events are simply dropped.
     */
    public interface DetailListener {
        void onHeaderClick();
        void onHeaderLongClick();
        void onImageClick();
        void onFavoursClick();
        /**
         * position is the adapter index captured at bind time, the same kind of index
         * removeComment takes.
         */
        void onCommentClick(String commentId, int position);
        void onReplyClick(String commentId,String nickName);
        void onCommentLongClick(String comment);
        void onLoginRequired();
    }
}
