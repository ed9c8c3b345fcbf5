/*
 * Shows an app search screen that opens with a circular reveal from the host's search button and
 * closes by playing the same reveal in reverse. onCreateView binds the views, starts the reveal on
 * the first pre-draw, wires the keyboard search action, and creates the presenter, adapter and
 * history before filling the history tags. Searches from the icon, the keyboard, a history tag or
 * the retry button all go through doSearch, which skips repeats of currentKeyword, shows the
 * loading state and calls the presenter; results come back through showMeta or showMetaError.
 * currentKeyword is the shared state: it is reset whenever the status view is showing, and a
 * successful result stores it in the history.
 */
package com.fenritec.android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.flexbox.FlexboxLayout;
import com.fenritec.android.R;
import com.fenritec.android.model.account.SearchHistory;
import com.fenritec.android.model.entity.dataBase.app.TB_ApplicationMeta;
import com.fenritec.android.presenter.AppSearchPresenter;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.adapter.SearchAppAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.fab_transformation.animation.RevealAnimator;
import com.fenritec.android.ui.component.fab_transformation.animation.RevealAnimators;
import com.fenritec.android.util.CertUtil;
import com.fenritec.android.util.DensityUtil;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.view.MetaView;

import java.util.List;

public class SearchAppFragment extends Fragment implements View.OnClickListener, MetaView, SearchAppAdapter.OnAppOpenedListener, DataKnifeView.OnDataKnifeRetryListener {

    /**
     * Created in onCreateView and released in onDestroy; it answers through showMeta or
     * showMetaError.
     */
    private AppSearchPresenter searchPresenter;

    @Bind(R.id.linear_content)
    public View content;
    /**
     * Centre of the reveal circle, set on the first pre-draw and reused by closeWithAnimation so
     * the closing animation shrinks toward the same point it grew from.
     */
    private int circleCenterX, circleCenterY;

    @Bind(R.id.layout_edit)
    public View editLay;

    @Bind(R.id.edit_search)
    public EditText editSearch;

    @Bind(R.id.img_search)
    public ImageView imgvSearch;

    @Bind(R.id.linear_items)
    public View items;

    @Bind(R.id.text_no_history)
    public TextView textHistoryTitle;

    @Bind(R.id.layout_flexbox)
    public FlexboxLayout flexboxLayout;

    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;

    @Bind(R.id.linear_result_search)
    public LinearLayout linearResultSearch;

    @Bind(R.id.recycler_list)
    public RecyclerView recyclerList;

    /**
     * Keyword of the search in flight or last shown; it starts empty, so the first non-empty
     * keyword always passes the duplicate check.
     */
    private String currentKeyword = "";

    private SearchAppAdapter searchAdapter;

    private SearchHistory searchHistory;

    /**
     * Used as the reveal's final radius so the circle covers every corner of the rectangle from
     * any centre inside it; for 1080 by 1920 it is about 2203.
     */
    private float diagonalLength(int width, int height){
        return (float) Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
    }

    @OnTextChanged(R.id.edit_search)
    public void onTextChangeEditkey(){
        // Emptying the box hides the status view only while it is showing, and resets
        // currentKeyword so that typing the same keyword again searches anew.
        if(TextUtils.isEmpty(editSearch.getText().toString())){
            if(dataKnifeView.isShown()){
                dataKnifeView.setVisibility(View.GONE);
                currentKeyword = "";
            }
        }
    }

    /**
     * Builds one wrap-content tag for the history flexbox, with 8dp start and end padding, 4dp
     * vertical padding, 6dp side margins and a 10dp top margin so wrapped rows stay apart; callers
     * set their own click listener on it.
     */
    private TextView createHistoryTag(final String value){
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(value);
        textView.setTextSize(12.0f);
        textView.setTextColor(getResources().getColor(R.color.color_text_gray_darker));
        textView.setBackgroundResource(R.drawable.selector_tagview_history_blue);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        int verticalPandding = DensityUtil.dp2px(4.0f);
        int pandding = DensityUtil.dp2px(8.0f);
        ViewCompat.setPaddingRelative(textView,pandding,verticalPandding,pandding,verticalPandding);

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtil.dp2px(6.0f);
        int top = DensityUtil.dp2px(10.0f);
        layoutParams.setMargins(margin, top, margin, 0);
        textView.setLayoutParams(layoutParams);

        return textView;
    }

    private void hideKeyboard(){
        KeyboardUtils.setSoftInputVisible(getActivity(),editSearch,false);
    }

    /**
     * The reset must come before the duplicate check, so a retry or a search made while loading or
     * error is displayed is not dropped as a repeat.
     */
    private void doSearch(String keyword){

        if(dataKnifeView.isShown()){
            currentKeyword = "";
        }

        // Empty input returns here, leaving the visible state untouched.
        if(TextUtils.isEmpty(keyword)){
            return;
        }

        // The keyword passes through CertUtil.stripNewlines before both the duplicate check and
        // the presenter call, so both see the same form.
        keyword = CertUtil.stripNewlines(keyword);

        // Example: searching "maps" twice while results are displayed does nothing the second
        // time, because the status view is hidden and currentKeyword is still "maps".
        if(currentKeyword.equals(keyword)){
            return;
        }

        currentKeyword = keyword;

        // Old results are hidden and the status view shows loading until the presenter answers.
        recyclerList.setVisibility(View.GONE);
        linearResultSearch.setVisibility(View.GONE);

        dataKnifeView.setVisibility(View.VISIBLE);
        dataKnifeView.showLoadingState();

        searchPresenter.search(keyword);

        hideKeyboard();
    }

    @OnClick(R.id.img_search)
    public void onClickSearch(){
        doSearch(editSearch.getText().toString());
    }

    /**
     * Adds one tag per stored keyword plus a final clean tag, or shows the no-history title and
     * hides the flexbox when the stored list is empty.
     */
    private void refreshHistoryTags(){

        List<String> keywordList = searchHistory.loadHistory();

        if(keywordList.size() < 1){
            textHistoryTitle.setText(R.string.search_history_record_no);
            flexboxLayout.setVisibility(View.GONE);
        }else{

            textHistoryTitle.setText(R.string.search_history_record);
            flexboxLayout.setVisibility(View.VISIBLE);

            for(final String keyword : keywordList){
                TextView textView = createHistoryTag(keyword);
                // setText fires onTextChangeEditkey first, then doSearch runs with the tag's own
                // keyword.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editSearch.setText(keyword);
                        doSearch(keyword);
                    }
                });
                flexboxLayout.addView(textView);
            }

            TextView delView = createHistoryTag(getResources().getString(R.string.search_history_clean));
            // The clean tag hides the flexbox and clears the stored history in one step.
            delView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textHistoryTitle.setText(R.string.search_history_record_no);
                    flexboxLayout.setVisibility(View.GONE);
                    searchHistory.clearHistory();
                }
            });
            flexboxLayout.addView(delView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_app,container,false);
        ButterKnife.bind(this,v);


        // The reveal needs content's measured size and imgvSearch's position, which exist only
        // after layout, so it starts on the first pre-draw; the listener removes itself so the
        // animation runs once.
        editLay.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                editLay.getViewTreeObserver().removeOnPreDrawListener(this);
                // editLay and items stay invisible until the animation starts, so they do not
                // appear ahead of the growing circle.
                items.setVisibility(View.INVISIBLE);
                items.setOnClickListener(SearchAppFragment.this);

                editLay.setVisibility(View.INVISIBLE);

                // The reveal animation grows from the centre of the search button
                MainActivity activity = (MainActivity) getActivity();
                // With no activity attached, the centre falls back to the search icon in this
                // layout.
                if(activity!=null){
                    circleCenterX = activity.getSearchLeft() + activity.getSearchWidth()/2;
                    circleCenterY = activity.getSearchTop() + activity.getSearchHeight()/2;
                }else{
                    circleCenterX = imgvSearch.getLeft() + imgvSearch.getWidth()/2;
                    circleCenterY = imgvSearch.getTop() + imgvSearch.getHeight()/2;
                }

                // The circle grows from radius 20 to the full diagonal over 400 ms.
                RevealAnimator revealAnimator = RevealAnimators.createCircularReveal(content, circleCenterX, circleCenterY, 20.0f, diagonalLength(content.getWidth(),content.getHeight()));
                revealAnimator.addListener(new RevealAnimator.RevealListener() {
                    @Override
                    public void onAnimationStart() {
                        editLay.setVisibility(View.VISIBLE);
                        items.setVisibility(View.VISIBLE);
                        content.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd() {

                        // Focus and the soft keyboard are requested 100 ms after the reveal ends;
                        // getActivity() returns null if the fragment was detached in the meantime,
                        // hence the check.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                editSearch.requestFocus();
                                if (getActivity()!=null){
                                    InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputMethodManager.showSoftInput(editSearch,InputMethodManager.SHOW_IMPLICIT);
                                }

                            }
                        },100l);

                    }

                    @Override
                    public void onAnimationCancel() {

                    }

                    @Override
                    public void onAnimationRepeat() {

                    }
                });

                revealAnimator.setDuration(400);
                revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                revealAnimator.start();

                // Returning true lets the current frame draw.
                return true;
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;

                // Covers both the keyboard's search action and a hardware Enter key; event is null
                // for plain IME actions, which is why it is checked before use. Returning true
                // consumes the action.
                if(actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    doSearch(editSearch.getText().toString());
                    handled = true;
                }

                return handled;
            }
        });

        searchPresenter = new AppSearchPresenter(getContext(),this);

        // Clicks on the root and on items both reach onClick, which closes the screen only for the
        // linear_root id.
        v.setOnClickListener(this);
        dataKnifeView.setDataKnifeViewListener(this);

        searchAdapter = new SearchAppAdapter(getContext(),this);
        recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerList.setAdapter(searchAdapter);

        searchHistory = new SearchHistory();
        // searchHistory must exist before refreshHistoryTags reads it.
        refreshHistoryTags();

        return v;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in onCreateView.
        searchPresenter.release();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.imgv_back)
    public void onClickBackBack(){
        closeWithAnimation();
    }

    // Plays the reveal animation backwards and pops this fragment when it ends
    public boolean closeWithAnimation(){

        // Every close path, whether the back arrow, a root tap or opening an app, trims the
        // history and hides the keyboard before animating.
        searchHistory.trimHistory();

        hideKeyboard();

        // Built like the opening reveal and then reversed, so it shrinks from the full diagonal to
        // radius 20 at the stored centre.
        RevealAnimator animator = RevealAnimators.createCircularReveal(content, circleCenterX, circleCenterY, 20.0f, diagonalLength(content.getWidth(),content.getHeight()));

        animator = animator.reverse();
        // When no reversed animator is returned, nothing is animated or popped and false tells the
        // caller so.
        if(animator==null) return false;

        animator.addListener(new RevealAnimator.RevealListener() {
            @Override
            public void onAnimationStart() {
                content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd() {
                // content is hidden at the end so the small remaining circle is not left on screen
                // before the back stack pops.
                content.setVisibility(View.INVISIBLE);
                if(getActivity()!=null)
                    getActivity().getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onAnimationCancel() {

            }

            @Override
            public void onAnimationRepeat() {

            }
        });
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.linear_root:
                closeWithAnimation();
                break;

            default:

                break;

        }
    }

    @Override
    public void showMeta(List<TB_ApplicationMeta> metaList) {

        // A null or empty list shows a fixed error text and records nothing; a non-empty list
        // stores currentKeyword, set by doSearch, in the history and swaps the status view for the
        // list.
        if(metaList == null || metaList.size() < 1){
            dataKnifeView.setErrorMode("没有找到相关应用");
        }else{

            searchHistory.addSearch(currentKeyword);

            dataKnifeView.setVisibility(View.GONE);

            recyclerList.setVisibility(View.VISIBLE);
            linearResultSearch.setVisibility(View.VISIBLE);

            searchAdapter.setItems(metaList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMetaError(String errorInfo) {
        // The presenter's error text is shown as is. The retry button calls onRetry.
        dataKnifeView.setErrorMode(errorInfo);
    }

    @Override
    public void onAppOpened() {
        closeWithAnimation();
    }

    @Override
    public void onRetry() {
        // Retry reuses the box's current text; since the status view is showing, doSearch clears
        // currentKeyword first and the same keyword is sent again.
        doSearch(editSearch.getText().toString());
    }
}
