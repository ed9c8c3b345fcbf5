/*
 * Loads paged welfare records for a WelfareView, searching outward in distance bands from a
 * location that loadRecords moves to the DeafultLocation Shenzhen point when it is missing or
 * outside Shenzhen. loadRecords fetches the first band into records through
 * WelfareFirstPageSubscriber. Each successful page triggers prefetchMoreRecords, which queries the
 * same band with useLocation false into moreRecords, and loadNextPage widens the band and appends.
 * buildDistanceRange advances the shared pageIndex, nextRadius and distanceRange, which both
 * subscribers read, so loadRecords or loadRecordsWithListener must set location before
 * loadNextPage. loadRecordsByCategory is a separate path through the local store.
 */
package com.fenritec.android.presenter;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.fenritec.DeafultLocation;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.api.ExtraQueryApi;
import com.fenritec.android.model.query.WelfareRecordApi;
import com.fenritec.android.model.entity.vo.welfare.WelfareRecordVo;
import com.fenritec.android.model.error.NoNetworkException;
import com.fenritec.android.model.service.WelfareRepository;
import com.fenritec.android.model.repository.local.WelfareLocalStore;
import com.fenritec.android.util.LocationUtils;
import com.fenritec.android.view.WelfareView;

import java.util.ArrayList;
import java.util.List;

public class WelfareRecordPresenter extends BasePresenter {
    private WelfareView view;
    private WelfareListSubscriber listSubscriber;
    private WelfareFirstPageSubscriber firstPageSubscriber;
    private WelfareMorePageSubscriber morePageSubscriber;
    /**
     * 福利记录集合
     **/
    private List<WelfareRecordVo> records;
    private List<WelfareRecordVo> moreRecords;
    /**
     * 查询福利记录
     **/
    private ExtraQueryApi welfareService;
    private WelfareRecordApi welfareRecordService;
    /**
     * 查询监听
     **/
    private WelfareListener listener;
    /**
     * Set by the first successful first-page load and never cleared; while it is false, a
     * first-page error may switch to the backup address.
     */
    private boolean hasLoaded = false;
    private BDLocation location;
    /**
     * 是否使用城市区间
     **/
    private boolean useLocation = true;
    /**
     * 是否在深圳
     **/
    private boolean inShenzhen = true;
    /**
     * 示例数据类别名称
     **/
    private String categoryName = "";
    /**
     * Static, so switching to the backup address in one presenter affects every instance of this
     * class for the rest of the process.
     */
    private static String baseUrl = PathConfig.baseUrl;
    /**
     * 分页加载当前页码
     **/
    private int pageIndex = 0;
    /**
     * 分页加载距离范围
     **/
    private int nextRadius = 0;
    /**
     * Step size for distance bands: the first band ends 50000 past the distance to the Shenzhen
     * point, and later bands grow by this value times pageIndex.
     */
    private int maxRadius = 50000;
    /**
     * 设置距离范围参数
     **/
    private String distanceRange = "";
    /**
     * Selects the category range through getCategoryRange and stays fixed for the presenter's
     * lifetime.
     */
    private int categoryIndex;

    public WelfareRecordPresenter(Context mContext, WelfareView view, int categoryIndex) {
        super(mContext);
        this.view = view;
        this.categoryIndex = categoryIndex;
        welfareService = WelfareRepository.getInstance();
        welfareRecordService = WelfareLocalStore.getInstance();
        records = new ArrayList<>();
        moreRecords = new ArrayList<>();
    }

    // 首次查询时重置页码并从当前位置到深圳中心的距离起算，否则按页扩展距离区间
    private String buildDistanceRange(boolean isSingleRange) {
        // Example: a location 3000 away from the Shenzhen point gives nextRadius 53000 and the
        // single bound "53000". This reads this.location, so it must be set first.
        if (isSingleRange) {
            int radius = (int) LocationUtils.getDistance(location.getLongitude(), location.getLatitude(),
                    DeafultLocation.Lat_ShenZhen.longitude, DeafultLocation.Lat_ShenZhen.latitude);
            pageIndex = 0;
            nextRadius = radius + maxRadius;
            distanceRange = nextRadius + "";
        } else {
            // Each call increments pageIndex, then raises the upper bound by maxRadius times the
            // new pageIndex. From nextRadius 53000 and pageIndex 0 the range is
            // "53000-103000" and pageIndex becomes 1.
            int preRadius = nextRadius;
            pageIndex++;
            nextRadius += maxRadius * pageIndex;
            distanceRange = preRadius + "-" + nextRadius;
        }
        return distanceRange;
    }

    /**
     * Reuses the current distanceRange without advancing it, so it requests the band just loaded,
     * with useLocation false, and stores the results through WelfareMorePageSubscriber.
     */
    private void prefetchMoreRecords() {
        morePageSubscriber = new WelfareMorePageSubscriber();
        dataSource.subscribe(welfareService.queryDetail(baseUrl, location.getLongitude(), location.getLatitude(),
                false, null, null, getCategoryRange(), distanceRange), morePageSubscriber);
    }

    /**
     * 根据类型标识获得数据类型范围
     */
    private String getCategoryRange() {
        String category = "";
        // Indices 1 to 3 map to consecutive hundred-wide ranges from 1000 to 1300; 0 uses
        // WelfareRepository.EMPTY, and any other index keeps the initial value.
        switch (categoryIndex) {
            case 0:
                category = WelfareRepository.EMPTY;
                break;
            case 1:
                category = "1000-1100";
                break;
            case 2:
                category = "1100-1200";
                break;
            case 3:
                category = "1200-1300";
                break;
        }
        return category;
    }

    /**
     * Cancels only the latest subscriber of each kind, since every load overwrites its field.
     */
    @Override
    public void release() {
        if (firstPageSubscriber != null) {
            firstPageSubscriber.cancel();
        }
        if (morePageSubscriber != null) {
            morePageSubscriber.cancel();
        }
        if (listSubscriber != null) {
            listSubscriber.cancel();
        }

    }

    public void loadRecords(BDLocation location) {
        // A missing location and one outside Shenzhen are both replaced by a new BDLocation at the
        // Shenzhen point with inShenzhen false, so the query always has coordinates.
        if (location == null) {
            inShenzhen = false;
            location = new BDLocation();
            location.setLongitude(DeafultLocation.Lat_ShenZhen.longitude);
            location.setLatitude(DeafultLocation.Lat_ShenZhen.latitude);
            this.location = location;
        } else {
            if (!DeafultLocation.isInShenZhen(location.getLongitude(), location.getLatitude())) {
                inShenzhen = false;
                location = new BDLocation();
                location.setLongitude(DeafultLocation.Lat_ShenZhen.longitude);
                location.setLatitude(DeafultLocation.Lat_ShenZhen.latitude);
                this.location = location;
            } else {
                inShenzhen = true;
                this.location = location;
            }
        }
        // buildDistanceRange(true) resets pageIndex to 0, which makes the subscriber replace
        // records instead of appending to them.
        firstPageSubscriber = new WelfareFirstPageSubscriber();
        dataSource.subscribe(welfareService.queryDetail(baseUrl, this.location.getLongitude(), this.location.getLatitude(),
                useLocation, null, null, getCategoryRange(), buildDistanceRange(true)), firstPageSubscriber);
    }

    /**
     * Unlike loadRecords, a non-null location is kept as given and inShenzhen is set true without
     * a bounds check; results go to moreRecords, and the listener is told once when the request
     * ends.
     */
    public void loadRecordsWithListener(BDLocation location, WelfareListener listener) {
        this.listener = listener;
        if (location == null) {
            inShenzhen = false;
            location = new BDLocation();
            location.setLongitude(DeafultLocation.Lat_ShenZhen.longitude);
            location.setLatitude(DeafultLocation.Lat_ShenZhen.latitude);
            this.location = location;
        } else {
            inShenzhen = true;
            this.location = location;
        }
        morePageSubscriber = new WelfareMorePageSubscriber();
        dataSource.subscribe(welfareService.queryDetail(baseUrl, this.location.getLongitude(), this.location.getLatitude(),
                false, null, null, getCategoryRange(), buildDistanceRange(true)), morePageSubscriber);
    }


    /**
     * Reads from WelfareLocalStore rather than the remote service; categoryName is only a label
     * for the view's tip or message.
     */
    public void loadRecordsByCategory(String categoryName) {
        this.categoryName = categoryName;
        listSubscriber = new WelfareListSubscriber();
        dataSource.subscribe(welfareRecordService.fetchWelfareRecords(getCategoryRange()), listSubscriber);
    }

    public void setRecords(List<WelfareRecordVo> records) {
        this.records = records;
    }

    public boolean getInShenzhen() {
        return inShenzhen;
    }

    /**
     * Counts records, which setRecords may have replaced with a caller-supplied list.
     */
    public int getRecordCount() {
        return records.size();
    }

    public List<WelfareRecordVo> getMoreRecords() {
        return moreRecords;
    }

    public List<WelfareRecordVo> getRecords() {
        return records;
    }

    /**
     * 加载下一页记录
     */
    public void loadNextPage() {
        // Needs a prior loadRecords or loadRecordsWithListener so that location is set;
        // buildDistanceRange(false) moves to the next band and leaves pageIndex above 0, so
        // results are appended.
        firstPageSubscriber = new WelfareFirstPageSubscriber();
        dataSource.subscribe(welfareService.queryDetail(baseUrl, this.location.getLongitude(), this.location.getLatitude(),
                useLocation, null, null, getCategoryRange(), buildDistanceRange(false)), firstPageSubscriber);
    }

    private class WelfareListSubscriber extends Subscribers.Subscriber<List<WelfareRecordVo>> {

        @Override
        public void onError(Throwable e) {
            if (listSubscriber != null) {
                listSubscriber.cancel();
            }
            if (view != null) {
                view.showWelfareMessage(categoryName);
            }
        }

        @Override
        public void onSuccess(List<WelfareRecordVo> welfareRecords) {
            if (view != null) {
                // An empty local result is shown the same way as an error, through
                // showWelfareMessage.
                if (welfareRecords.size() > 0) {
                    view.showWelfareTip(welfareRecords, categoryName);
                } else {
                    view.showWelfareMessage(categoryName);
                }
            }
            onStart();
        }

        @Override
        public void onStart() {
        }
    }

    private class WelfareFirstPageSubscriber extends Subscribers.Subscriber<WelfareRepository.WelfarePage> {
        @Override
        public void onError(Throwable e) {
            if (firstPageSubscriber != null) {
                firstPageSubscriber.cancel();
            }
            // 首次加载失败且不是无网络时，切换到备用地址重新加载
            if (!hasLoaded && baseUrl.equals(PathConfig.baseUrl)
                    && !(e instanceof NoNetworkException)) {
                // loadRecords reruns the Shenzhen check and resets the band with
                // buildDistanceRange(true), so the retry starts from the first page against the
                // backup address.
                baseUrl = PathConfig.welfareBackupUrl;
                loadRecords(location);
            } else {
                if (view != null) {
                    view.showWelfareError(e.getMessage());
                }
            }
        }

        @Override
        public void onSuccess(WelfareRepository.WelfarePage welfarePage) {
            List<WelfareRecordVo> records = welfarePage.getResultList();
            if (!hasLoaded) {
                hasLoaded = true;
            }
            if (records == null && view != null) {
                view.showWelfareError("数据为空");
                onStart();
            } else {
                // pageIndex 0 means the first band, so the presenter's list is replaced; the view
                // also receives inShenzhen, which shows whether the location was moved to the
                // Shenzhen point.
                if (pageIndex == 0) {
                    WelfareRecordPresenter.this.records.clear();
                    WelfareRecordPresenter.this.records.addAll(records);
                    if (view != null) {
                        view.showWelfare(records, inShenzhen);
                    }
                    prefetchMoreRecords();
                    onStart();
                } else {
                    // An empty later band calls the no-argument showWelfare and skips appending,
                    // but still prefetches.
                    if (records.size() < 1) {
                        if (view != null) {
                            view.showWelfare();
                        }
                        prefetchMoreRecords();
                        onStart();
                        return;
                    }
                    // Only the new page goes to the view, while the presenter's list keeps the
                    // running total.
                    WelfareRecordPresenter.this.records.addAll(records);
                    if (view != null) {
                        view.showWelfare(records);
                    }
                    prefetchMoreRecords();
                    onStart();
                }
            }
        }

        @Override
        public void onStart() {
        }
    }


    private class WelfareMorePageSubscriber extends Subscribers.Subscriber<WelfareRepository.WelfarePage> {
        @Override
        public void onError(Throwable e) {
            if (morePageSubscriber != null) {
                morePageSubscriber.cancel();
            }
            if (listener != null) {
                listener.onError(e.getMessage());
                listener = null;
            }
        }

        @Override
        public void onSuccess(WelfareRepository.WelfarePage welfarePage) {
            List<WelfareRecordVo> moreRecords = welfarePage.getResultList();
            if (moreRecords != null && moreRecords.size() > 0) {
                // The first band replaces moreRecords and later bands append; a null or empty page
                // leaves it unchanged.
                if (pageIndex == 0) {
                    WelfareRecordPresenter.this.moreRecords.clear();
                }
                WelfareRecordPresenter.this.moreRecords.addAll(moreRecords);
            }
            // The listener is cleared after one call, so each registration hears at most one
            // onFinished or onError.
            if (listener != null) {
                listener.onFinished();
                listener = null;
            }
            onStart();
        }

        @Override
        public void onStart() {
        }
    }

    /**
     * Callback for loadRecordsWithListener, called once with either success or the failure
     * message.
     */
    public interface WelfareListener {
        void onFinished();

        void onError(String msg);
    }
}
