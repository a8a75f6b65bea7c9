/*
 * Builds the main settings screen from four list groups: network tests, threshold colour,
 * compatibility mode, and feedback, update and about entries. onCreate registers the activity with
 * the application, loads the layout and starts the feedback agent along with a background
 * user-info task. It then fills each group, and each group gets its own click listener that
 * receives this activity.
 */
package com.evrevik.netoptimaster.setting;

import android.os.Bundle;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.uilistview.ui.UiListView;
import com.evrevik.netoptimaster.util.OptimizerApplication;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.util.Log;

public class SettingsActivity extends android.support.v7.app.g
{
    private UiListView networkList;
    private UiListView thresholdList;
    private UiListView compatList;
    private UiListView moreList;

    private void setupNetworkList()
    {
        networkList = (UiListView) findViewById(R.id.settings_container);
        networkList.addItem("FTP服务器");
        networkList.addItem("FTP文件大小");
        networkList.addItem("HTTP浏览网站");
        networkList.addItem("离线地图下载");

        networkList.rebuild();
        networkList.setClickListener(new SettingsItemListener(this));
    }

    private void setupThresholdList()
    {
        thresholdList = (UiListView) findViewById(R.id.settings_container_lte);
        thresholdList.addItem("阀值颜色");

        thresholdList.rebuild();
        thresholdList.setClickListener(new SettingsColorItemListener(this));
    }

    private void setupCompatList()
    {
        compatList = (UiListView) findViewById(R.id.settings_container_lte_other);
        compatList.addItem("兼容模式");

        compatList.rebuild();
        compatList.setClickListener(new CompatibleItemListener(this));
    }

    private void setupMoreList()
    {
        moreList = (UiListView) findViewById(R.id.settings_container_other);
        moreList.addItem("意见反馈");
        moreList.addItem("检查更新");
        moreList.addItem("更新日志");
        moreList.addItem("关于");

        moreList.rebuild();
        moreList.setClickListener(new SettingsUpdateItemListener(this));
    }

    /**
     * Created in initFeedback on every onCreate.
     */
    FeedbackAgent feedbackAgent;

    /**
     * Syncs feedback, turns on audio feedback and push, then runs UserInfoUpdateTask on a new
     * thread so that work stays off the UI thread.
     */
    private void initFeedback()
    {
        feedbackAgent = new FeedbackAgent(this);
        feedbackAgent.sync();
        feedbackAgent.openAudioFeedback();
        feedbackAgent.openFeedbackPush();
        new Thread(new UserInfoUpdateTask(this)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        OptimizerApplication.getInstance().addActivity(this);
        setTitle("设置");
        setContentView(R.layout.settings_activity);
        // Turns on the feedback library's logging before initFeedback creates the agent, so the
        // agent's startup is logged.
        Log.LOG = true;

        initFeedback();
        // The layout was set above, so each setup method can find its container by id.
        setupNetworkList();
        setupThresholdList();
        setupCompatList();
        setupMoreList();
    }
}
