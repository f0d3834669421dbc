/*
 * Hosts three tabs (query, classification and personal) in one container by adding each tab's
 * fragment once and then showing or hiding it, so a tab keeps its state while off screen. The
 * selected index is saved with the instance state and restored on recreation, and checking the
 * restored radio button fires the listener that shows the tab. The activity listens on the default
 * EventBus for permission requests posted by other components. It shows the agreement dialog until
 * the agreement has been accepted, and starts an update check on every creation.
 */
package com.cysanor.garbageclassification.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cysanor.garbageclassification.R;
import com.cysanor.garbageclassification.constant.AppConstant;
import com.cysanor.garbageclassification.contract.MainContract;
import com.cysanor.garbageclassification.fragment.ClassificationMainFragment;
import com.cysanor.garbageclassification.fragment.PersonalMainFragment;
import com.cysanor.garbageclassification.fragment.QueryMainFragment;
import com.cysanor.garbageclassification.utils.MainEvent;
import com.cysanor.garbageclassification.utils.MainUtil;
import com.cysanor.garbageclassification.utils.UpdateUtil;
import com.cysanor.library.utils.PermissionUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.RxActivity;

import io.reactivex.ObservableTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：查询、分类、个人三个标签
 */
public class MainActivity extends RxActivity implements MainContract.View {
    private static final int REQUEST_PERMISSION_CODE = 100;
    /**
     * Indexed by tab position; a null slot means that tab's fragment has not been found or created
     * yet. Each fragment is tagged with its index as a string so it can be recovered after
     * recreation.
     */
    private final Fragment[] fragments = new Fragment[3];
    private int currentTabPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            currentTabPosition = savedInstanceState.getInt(AppConstant.HOME_CURRENT_TAB_POSITION);
        }
        final RadioGroup tabGroup = findViewById(R.id.rg_main_tab);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Turns the checked button id into its child index, so tab positions follow the
                // order of the buttons in the group.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        ((RadioButton) tabGroup.getChildAt(currentTabPosition)).setChecked(true);
        if (!MainUtil.isHaveUserAgreement(this)) {
            MainUtil.showUserAgreementDialog(this);
        }
        UpdateUtil.requestUpdate(this);
    }

    /**
     * 显示第position个标签，首次显示时才创建它的Fragment
     */
    private void showTab(int position) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After recreation this array is empty, but the fragment manager has restored the
            // tagged fragments, so look them up by tag before creating duplicates.
            if (fragments[i] == null) fragments[i] = manager.findFragmentByTag(String.valueOf(i));
            // The target tab is added the first time and only shown after that, while every other
            // existing tab is hidden.
            if (i == position && fragments[i] == null) {
                fragments[i] = i == 0 ? new QueryMainFragment() : i == 1 ? new ClassificationMainFragment() : new PersonalMainFragment();
                transaction.add(R.id.main_container, fragments[i], String.valueOf(i));
            } else if (i == position) {
                transaction.show(fragments[i]);
            } else if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        currentTabPosition = position;
    }

    /**
     * Handled on the main thread whichever thread posted the event, for example the recorder
     * button's touch handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainEvent event) {
        if (event.getEventType() == MainEvent.EventType.REQUEST_PERMISSION) {
            PermissionUtil.checkPermission(this, event.getPermissionName(), REQUEST_PERMISSION_CODE, null, null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(AppConstant.HOME_CURRENT_TAB_POSITION, currentTabPosition);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; without it the bus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Streams composed with this transformer are disposed when the activity reaches DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }
}
