/*
 * Declares the Mo requests as RxJava Observables: listing, detail, comments, favours, publishing
 * and deletion. A Mo is addressed by its string ai for detail, comments and favours, and by a uuid
 * for deletion.
 */
package com.fenritec.android.model.api;

import rx.Observable;
import com.fenritec.android.model.entity.vo.mo.GetIDCollectionListResult;
import com.fenritec.android.model.entity.vo.mo.MoComment;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.model.entity.vo.mo.MoFavoursList;

import java.util.ArrayList;
import java.util.List;

/**
 * 微喵Api
 *
 */
public interface MoApi {

    Observable<List<MoFavoursList>> getFavoursList();

    // 获取微喵列表
    Observable<List<MoData>> getMoList(Long refreshlastId, Long loadmorelastId, Integer pagesize, Integer userId);

    // 获取微喵详情
    Observable<MoData> getMoData(String ai);

    // 获取微喵的评论列表（分页）
    Observable<GetIDCollectionListResult> getCollectionList(String ai, int pageIndex, int pageSize);

    // 点赞
    Observable<Void> favourMo(String ai, String fullname);

    // 对微喵发表评论
    Observable<MoComment> postComment(String ai, String visitor, String content);

    /**
     * Takes a single avatarid, whereas publishMoWithImages takes a list of them.
     */
    Observable<String> publishMo(String moType, String content, String userId, Double lng, Double lat, String avatarid);

    Observable<String> publishMoWithImages(String moType, String content, String userId, Double lng, Double lat, ArrayList<String> avatarid);

    // 设置点赞状态
    Observable<Void> setFavourState(String ai, boolean favour);

    /**
     * Pages by a refresh flag, a size and a minimum id rather than by page number.
     */
    Observable<List<MoData>> getFavourMos(boolean refresh, Integer size, Long minId, Integer userId);

    /**
     * Takes the same arguments as getFavourMos plus an extra mindexpids cursor.
     */
    Observable<List<MoData>> getFavourMosWithCursor(boolean refresh, Integer size, Long minId, Integer userId, Long mindexpids);

    /**
     * Emits Void, so callers learn only of completion or an error.
     */
    Observable<Void> deleteMo(String uuid);
}
