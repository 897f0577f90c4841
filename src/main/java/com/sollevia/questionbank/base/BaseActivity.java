/*
 * Gives every screen a shared lifecycle. onCreate inflates getLayoutId, binds views with
 * ButterKnife and registers with AppManager, then calls beforeInitView and initView in that order;
 * onDestroy undoes the registration and the binding. Each lifecycle callback also pushes an
 * ActivityEvent into a subject, so RxJava streams can be stopped at a chosen event. Permissions go
 * through performCodeWithPermission, which stores one pending request code and callback for
 * onRequestPermissionsResult to consume. loginOut tears the session down for both activities and
 * fragments.
 */
package com.sollevia.questionbank.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sollevia.questionbank.DaoManager;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.AppManager;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.ui.LoginActivity;
import com.sollevia.questionbank.widget.ThumbnailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of every screen: layout, ButterKnife, AppManager registration, the header, toasts,
 * runtime permissions, the rx lifecycle and the end of the session.
 */
public abstract class BaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound after
     * onResume still learns the screen is resumed.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    protected Context mContext;
    private Unbinder unbinder;
    /**
     * Only one request can be pending at a time. A second performCodeWithPermission call before
     * the answer arrives replaces both fields, and the earlier callback is never called.
     */
    private int permissionRequestCode;
    private PermissionCallback permissionCallback;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    /**
     * Runs after the views are bound and before initView; BaseMVPActivity attaches its presenter here.
     */
    void beforeInitView() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        mContext = this;
        setContentView(getLayoutId());
        // Must follow setContentView, because ButterKnife looks up the views in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // Subclasses rely on this order: the presenter exists before initView can use it.
        beforeInitView();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // On the way down the event is sent before super, so streams bound until PAUSE stop while
        // the activity is still paused rather than torn down.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // Removed here so AppManager does not keep destroyed screens. The unbinder is nulled so a
        // repeated onDestroy skips unbinding.
        AppManager.getAppManager().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    @Override
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindActivity ends a stream at the event opposite to the one current when it was bound.
        // For example, a stream bound during onStart ends at onStop.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void setHeaderTitle(String title) {
        // Throws NullPointerException if the layout has no tv_header_title view.
        TextView titleView = findViewById(R.id.tv_header_title);
        titleView.setText(title);
    }

    /**
     * Shows the header image on the given side with its click listener; flag is not used.
     */
    protected void setHeaderImage(Constants.Position position, int resId, boolean flag, View.OnClickListener listener) {
        ThumbnailView imageView = findViewById(position == Constants.Position.LEFT ? R.id.iv_header_left : R.id.iv_header_right);
        imageView.setImageResource(resId);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(listener);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Ends the session (an expired login or a logout) and returns to the login screen.
     */
    public void loginOut() {
        loginOut(this);
    }

    /**
     * Static so that BaseFragment can run the same teardown with its own context.
     */
    static void loginOut(Context context) {
        // The steps run in this order: DaoManager is closed and the Tencent session logged out,
        // every open screen is finished, the token is removed and isLogin set to false. Only then
        // is the login screen started from the given context.
        DaoManager.close();
        if (BaseApplication.getTencent() != null) {
            BaseApplication.getTencent().logout(context);
        }
        AppManager.getAppManager().finishAllActivity();
        BaseApplication.getSharedPreferences().removeValues("token");
        BaseApplication.getSharedPreferences().putBoolean("isLogin", false);
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Runs the callback at once when every permission is held; otherwise asks for the missing
     * ones (after the rationale when the system says one is due) and answers in
     * onRequestPermissionsResult.
     */
    protected void performCodeWithPermission(String rationale, final int requestCode, final String[] perms, PermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        boolean showRationale = false;
        // showRationale becomes true if the system asks for a rationale for any one of the missing
        // permissions.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
                showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(this, perm);
            }
        }
        if (denied.isEmpty()) {
            // With nothing missing, the callback gets every requested permission at once and no
            // system request is made.
            callback.hasPermission(new ArrayList<>(Arrays.asList(perms)));
            return;
        }
        permissionRequestCode = requestCode;
        permissionCallback = callback;
        if (showRationale) {
            // Cancel only closes the dialog. The stored callback stays pending and is not called.
            new AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ActivityCompat.requestPermissions(this, perms, requestCode))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, perms, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers carrying another request code, or arriving for a request already handled, are
        // ignored.
        if (permissionCallback == null || requestCode != permissionRequestCode) {
            return;
        }
        PermissionCallback callback = permissionCallback;
        // Cleared before the call so the callback runs at most once per request.
        permissionCallback = null;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean showSetting = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                // showSetting turns true when any denied permission no longer gets a rationale,
                // which is the case once the user has chosen not to be asked again. Callers can
                // then use alertAppSetPermission.
                showSetting |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        // An empty answer, such as from an interrupted request, has no grants and no denials. It
        // goes to noPermission with empty lists and showSetting false.
        if (denied.isEmpty() && !granted.isEmpty()) {
            callback.hasPermission(granted);
        } else {
            callback.noPermission(granted, denied, showSetting);
        }
    }

    /**
     * Explains why a permission is needed and opens the app's system settings screen.
     */
    protected void alertAppSetPermission(String rationale, final int requestCode) {
        // The settings screen returns to onActivityResult under the given request code.
        new AlertDialog.Builder(this)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)), requestCode))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public interface PermissionCallback {
        void hasPermission(List<String> granted);

        void noPermission(List<String> granted, List<String> denied, Boolean showSetting);
    }
}
