/*
 * Shows one post, handed over through a static field, as a list header with the publisher's
 * nickname, formatted publish time and text, followed by its comments in a CommentAdapter. start
 * stores the post and launches the screen, onCreate builds the views from that stored post, and
 * onDestroy clears it. No presenter or network load is involved.
 */
package com.fenritec.android.ui.activity.mo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.model.entity.vo.mo.MoComment;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.CommentAdapter;
import com.fenritec.android.ui.component.CircleImageView;
import com.fenritec.android.util.DateUtils;

import java.util.List;

public class MoCommentActivity extends BaseActivity2 {

    /**
     * Shared by all instances and read once in initViews during onCreate, so start sets it before
     * the activity starts. onDestroy clears it.
     */
    private static MoData currentMo = null;

    @Bind(R.id.toolbar)
    public Toolbar toolbar;      // 标题栏
    @Bind(R.id.list_comment)
    public ListView listComment; // 评论列表

    private CircleImageView avatarView; // 用户头像
    private TextView nicknameView;      // 用户昵称
    private TextView timeView;          // 发布时间
    private TextView contentView;       // 发布内容
    private CommentAdapter commentAdapter; // 评论列表适配器

    /**
     * Stores mo in the shared field before starting the intent, because the intent carries no
     * extras and initViews reads only the field.
     */
    public static void start(Context context, MoData mo) {
        currentMo = mo;
        context.startActivity(new Intent(context, MoCommentActivity.class));
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The toolbar becomes the action bar, showing the up arrow but neither title nor logo.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the list as parent but not attached, so its layout params fit the list,
        // then added as a header before any adapter is set.
        View header = inflater.inflate(R.layout.header_list_comment, listComment, false);
        listComment.addHeaderView(header);

        avatarView = (CircleImageView) header.findViewById(R.id.imgv_header);    // 用户头像
        nicknameView = (TextView) header.findViewById(R.id.text_name);           // 用户昵称
        timeView = (TextView) header.findViewById(R.id.text_time);               // 发布时间
        contentView = (TextView) header.findViewById(R.id.text_content);         // 发布内容

        // With no stored post, the header keeps its layout text and no adapter is attached; a null
        // comment list likewise leaves the list without an adapter.
        if (null != currentMo) {
            nicknameView.setText(currentMo.getPublisher().getNickname());
            timeView.setText(DateUtils.formatTime(currentMo.getPublishTime()));
            contentView.setText(currentMo.getContent());

            List<MoComment> list = currentMo.getComments();
            if (null != list) {
                // The adapter receives the publisher's nickname along with the comments.
                commentAdapter = new CommentAdapter(this, currentMo.getPublisher().getNickname(), list);
                listComment.setAdapter(commentAdapter);
            }
        }
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mo_comment;
    }

    @Override
    public void onBackPressed() {
        // If a fragment back-stack entry was popped, that pop alone handles the press; only an
        // empty back stack falls through to the superclass handling.
        if (getSupportFragmentManager().popBackStackImmediate()) {

        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != currentMo) {
            currentMo = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;

        // The up arrow finishes the screen and returns false in that case; other items go to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            ret = false;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

}
