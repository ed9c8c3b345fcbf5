/*
 * Search box that debounces typing and runs a query on an IO thread through BaiduMapService. The
 * results go to a RecyclerView supplied by attach, and progress and choices are reported through a
 * SearchLocationListener. Each text change restarts a 400 ms timer on a main-thread Handler whose
 * task runs search. Every new search or cancel unsubscribes the previous request, so only the
 * latest query can fill the list. attach should come first: without it, results reach only the
 * adapter and the listener callbacks are skipped. setTextNoResponse changes the text from code
 * without starting this chain.
 */
package com.fenritec.android.ui.component.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.fenritec.android.model.entity.baidu.LocationResult;
import com.fenritec.android.model.service.BaiduMapService;
import com.fenritec.android.ui.adapter.BDSearchRecyclerAdapter;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Place search box. Typing searches Baidu places (near the listener's location when it has one)
 * and fills the result list the screen handed over; tapping a result reports it to the listener.
 * The "locate" button asks the screen to locate again, the cancel text clears the search.
 */
public class SearchLocationView extends LinearLayout {

    /**
     * Callbacks of the search. Screens implement the ones they need; the location is asked for
     * through getLocation, which defaults to getCurrentLocation.
     */
    public interface SearchLocationListener {
        /**
         * Routes to getCurrentLocation, so a screen can override either method. Returning null
         * makes search run without a position.
         */
        default BDLocation getLocation() {
            return getCurrentLocation();
        }

        default BDLocation getCurrentLocation() {
            return null;
        }

        /** A result was tapped. */
        default void onLocationSelected(LocationResult result) {
        }

        /** Same as onLocationSelected. */
        default void onLocationResult(LocationResult result) {
        }

        default void onSearchBegin() {
        }

        default void onSearchFinish() {
        }

        /** The search text was cleared: back to the current location. */
        default void onSearchCancel() {
        }

        /** The user asked to locate the current position again. */
        default void restartLocating() {
        }

        /** Same as restartLocating. */
        default void onLocateCurrent() {
        }

        /** The places around a position could not be found. */
        default void onLocateFailed() {
        }

        /** The lookup of the places around a position has ended. */
        default void onLocateTimeout() {
        }

        /** A search request is under way. */
        default void showProgress() {
        }

        /** The screen's data-state view is ready. This view never calls it. */
        default void onDataKnifeReady() {
        }

        /** The screen's data-state view was tapped. This view never calls it. */
        default void onDataKnifeClick() {
        }

        /** The screen's list was pulled to refresh. This view never calls it. */
        default void onPullRefresh() {
        }
    }

    /**
     * Debounce in milliseconds. Typing three letters 100 ms apart runs one search, 400 ms after
     * the last letter.
     */
    private static final long SEARCH_DELAY = 400;

    private final EditText editText;
    private final TextView cancelText;
    private final ImageView locateButton;
    /**
     * Main-looper handler, so searchTask always runs on the UI thread, where it reads the
     * EditText.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One adapter per view, created here and set on the list in attach.
     */
    private final BDSearchRecyclerAdapter adapter = new BDSearchRecyclerAdapter();
    private RecyclerView resultList;
    private SearchLocationListener listener;
    /**
     * Last request started by search or searchNearby; cancelSearch unsubscribes it and resets it
     * to null.
     */
    private Subscription subscription;
    /**
     * True only inside setTextNoResponse. It lets the watcher skip the debounce and cancel logic
     * for text set from code.
     */
    private boolean suppressSearch = false;

    /**
     * Reads the text when it runs, not when it is posted, so it searches whatever the box holds
     * 400 ms after the last change.
     */
    private final Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            search(getSearchText());
        }
    };

    public SearchLocationView(Context context) {
        this(context, null);
    }

    public SearchLocationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the row in code: a search icon, an EditText weighted to fill the free width, a hidden
     * cancel text and a locate button. All sizes come from density, with 8dp padding and a 20dp
     * icon.
     */
    public SearchLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (8 * density);
        setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_search);
        int iconSize = (int) (20 * density);
        addView(icon, new LayoutParams(iconSize, iconSize));

        editText = new EditText(context);
        editText.setHint("搜索地点");
        editText.setSingleLine(true);
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        cancelText = new TextView(context);
        cancelText.setText("取消");
        cancelText.setTextColor(Color.parseColor("#2D8CF0"));
        cancelText.setPadding(padding, padding, padding, padding);
        cancelText.setVisibility(GONE);
        addView(cancelText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        locateButton = new ImageView(context);
        locateButton.setImageResource(android.R.drawable.ic_menu_mylocation);
        addView(locateButton, new LayoutParams(iconSize + padding, iconSize + padding));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs before the suppress check, so the cancel text follows the box's contents
                // even when the text is set from code.
                cancelText.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (suppressSearch) {
                    return;
                }
                // Drops the pending search for the old text on every change; this is what turns
                // the delay into a debounce.
                handler.removeCallbacks(searchTask);
                // Text made only of spaces counts as empty. The request is stopped, the results
                // cleared and the listener told, just as when the cancel text is tapped.
                if (s.toString().trim().length() == 0) {
                    cancelSearch();
                    clearResults();
                    if (listener != null) {
                        listener.onSearchCancel();
                    }
                } else {
                    handler.postDelayed(searchTask, SEARCH_DELAY);
                }
            }
        });
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSearch();
                // Clearing through setTextNoResponse keeps the watcher from firing onSearchCancel
                // a second time.
                setTextNoResponse("");
                clearResults();
                collapse();
                if (listener != null) {
                    listener.onSearchCancel();
                }
            }
        });
        // Both locate callbacks are called, in this order, so a screen may implement either one.
        locateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSearch();
                setTextNoResponse("");
                clearResults();
                collapse();
                if (listener != null) {
                    listener.restartLocating();
                    listener.onLocateCurrent();
                }
            }
        });
        adapter.setOnItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultList == null) {
                    return;
                }
                // The tapped row's adapter position picks the result; a null result ends the tap
                // with nothing changed.
                LocationResult result = adapter.getResult(resultList.getChildAdapterPosition(v));
                if (result == null) {
                    return;
                }
                cancelSearch();
                // Shows the chosen name without starting a search for it.
                setTextNoResponse(result.getName());
                clearResults();
                collapse();
                if (listener != null) {
                    listener.onLocationSelected(result);
                    listener.onLocationResult(result);
                }
            }
        });
    }

    // region attaching

    /**
     * Gives the view the list it shows results in, and the listener.
     */
    public void attach(RecyclerView list, SearchLocationListener listener) {
        // A second attach replaces the list and the listener; the old list keeps the adapter.
        this.resultList = list;
        this.listener = listener;
        // Replaces any layout manager the list already had.
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    // endregion

    // region text

    public String getSearchText() {
        return editText.getText().toString();
    }

    /**
     * Sets the text without starting a search.
     */
    public void setTextNoResponse(String text) {
        suppressSearch = true;
        // null becomes empty text. setText fires the watcher synchronously, so the flag is still
        // true while the watcher runs.
        editText.setText(text == null ? "" : text);
        // Puts the cursor at the end of the new text.
        editText.setSelection(editText.getText().length());
        suppressSearch = false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        cancelText.setEnabled(enabled);
        locateButton.setEnabled(enabled);
    }

    // endregion

    // region searching

    private void search(String query) {
        // A blank or space-only query returns at once, before any cancel or listener call.
        if (TextUtils.isEmpty(query.trim())) {
            return;
        }
        // Stops the earlier request so its results cannot arrive after this one's.
        cancelSearch();
        if (listener != null) {
            listener.onSearchBegin();
            listener.showProgress();
        }
        // With a location, its longitude and latitude are passed with near true. With none, near
        // is false and both coordinates are 0.
        BDLocation location = listener != null ? listener.getLocation() : null;
        boolean near = location != null;
        // The work runs on an IO thread and the callbacks on the main thread, so onNext and
        // onError may touch views.
        subscription = BaiduMapService.getInstance()
                .getLocationsByQuery(query.trim(), near, near ? location.getLongitude() : 0, near ? location.getLatitude() : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocationResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure empties and hides the list; onSearchFinish follows on both
                        // failure and success.
                        clearResults();
                        if (listener != null) {
                            listener.onSearchFinish();
                        }
                    }

                    @Override
                    public void onNext(List<LocationResult> results) {
                        showResults(results);
                        if (listener != null) {
                            listener.onSearchFinish();
                        }
                    }
                });
    }

    /**
     * Lists the places around the position.
     */
    public void searchNearby(double lng, double lat) {
        // Shares the subscription slot with search, so a nearby lookup and a text search cancel
        // each other.
        cancelSearch();
        subscription = BaiduMapService.getInstance()
                .getLocationsByCoordinate(lng, lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocationResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only onLocateFailed is called here; the list keeps what it already
                        // showed.
                        if (listener != null) {
                            listener.onLocateFailed();
                        }
                    }

                    @Override
                    public void onNext(List<LocationResult> results) {
                        // Results go to the same adapter and list as text search results.
                        showResults(results);
                        if (listener != null) {
                            listener.onLocateTimeout();
                        }
                    }
                });
    }

    /**
     * A null or empty list hides resultList; any other list shows it.
     */
    private void showResults(List<LocationResult> results) {
        adapter.setResults(results);
        adapter.notifyDataSetChanged();
        if (resultList != null) {
            resultList.setVisibility(results != null && !results.isEmpty() ? VISIBLE : GONE);
        }
    }

    /**
     * Stops a pending or running search.
     */
    public void cancelSearch() {
        // Also removes the debounced task, so a cancel stops a search that is still waiting out
        // its delay.
        handler.removeCallbacks(searchTask);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Reset in every case, so a later cancel finds nothing to stop.
        subscription = null;
    }

    // endregion

    // region results and panel

    public void clearResults() {
        // Hides the list; showResults shows it again when results arrive.
        adapter.clearResults();
        adapter.notifyDataSetChanged();
        if (resultList != null) {
            resultList.setVisibility(GONE);
        }
    }

    /**
     * Takes the keyboard and focus away from the search box.
     */
    public void collapse() {
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    // endregion

    @Override
    protected void onDetachedFromWindow() {
        // Stops both a pending search and a running request, so neither calls back into a detached
        // view.
        cancelSearch();
        super.onDetachedFromWindow();
    }
}
