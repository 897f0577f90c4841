/*
 * Shows the home screen for the selected subject: it requests banners, tips, the selected category
 * and the video catalogue from the presenter, and renders each reply in the matching view
 * callback, where code 1 means success and code -1 calls loginOut. The field category is the
 * shared state. setClassify, onActivityResult and refreshSelectClassifySuccess write it, and the
 * search and menu actions read it. Before showIsActive runs, the practice, past-paper and mock
 * menu items record their choice in index. respOverSuccess reads index later, when the server
 * reply arrives, to decide which paper to store and open.
 */
package com.sollevia.questionbank.fragment;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPFragment;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.Banner;
import com.sollevia.questionbank.bean.ClassifyRight;
import com.sollevia.questionbank.bean.MockExam;
import com.sollevia.questionbank.bean.OverYear;
import com.sollevia.questionbank.bean.PastExamPapers;
import com.sollevia.questionbank.bean.PlayerBean;
import com.sollevia.questionbank.bean.TipsBean;
import com.sollevia.questionbank.dao.MockExamDao;
import com.sollevia.questionbank.dao.PastExamDao;
import com.sollevia.questionbank.modules.home.ClassifyActivity;
import com.sollevia.questionbank.modules.home.consolidate.CollectionTopicsActivity;
import com.sollevia.questionbank.modules.home.consolidate.ConsolidateActivity;
import com.sollevia.questionbank.modules.home.questions.ActivateActivity;
import com.sollevia.questionbank.modules.home.questions.ExerciseNextActivity;
import com.sollevia.questionbank.modules.home.questions.QuestionsExerciseActivity;
import com.sollevia.questionbank.modules.home.search.SearchActivity;
import com.sollevia.questionbank.mvp.contract.HomeContract;
import com.sollevia.questionbank.mvp.presenter.HomePresenter;
import com.sollevia.questionbank.rxbus.ActionEvent;
import com.sollevia.questionbank.rxbus.RxBus;
import com.sollevia.questionbank.ui.PlayerActivity;
import com.sollevia.questionbank.utils.ToastUitl;
import com.sollevia.questionbank.widget.ThumbnailView;
import com.sollevia.questionbank.widget.roundimageview.RoundedImageView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseMVPFragment<HomeContract.View,HomeContract.Presenter> implements HomeContract.View{
    public static final String TAG = "HomeFragment";
    /**
     * Request code for ClassifyActivity; onActivityResult reacts only to this code and then reads
     * the chosen category.
     */
    private static final int CLASSIFY_REQUEST = 1101;
    /**
     * Selected subject, null until setClassify, onActivityResult or refreshSelectClassifySuccess
     * sets it; search and showIsActive return early while it is null.
     */
    private ClassifyRight category;
    /**
     * Set by setClassify when the presenter does not exist yet; initView then sends the pending
     * setCategory request and clears the flag.
     */
    boolean isPresenter;
    /**
     * Menu choice: 1 practice, 2 past papers, 3 mock exam; read by showIsActive, the dialog's
     * continue button and respOverSuccess, so it must be set before those run.
     */
    private int index;
    @BindView(R.id.iv_headerEdit_back)
    ThumbnailView ivHeaderEditBack;
    @BindView(R.id.tv_headerEdit_Edit)
    TextView tvHeaderEditEdit;
    @BindView(R.id.tv_headerEdit_title)
    TextView tvHeaderEditTitle;
    @BindView(R.id.ll_search_layout)
    LinearLayout llSearchLayout;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.home_bgaBanner)
    BGABanner mBGABanner;
    @BindView(R.id.rb_menu_tiku)
    RadioButton rbMenuTiku;
    @BindView(R.id.rb_menu_zhenti)
    RadioButton rbMenuZhenti;
    @BindView(R.id.rb_menu_moni)
    RadioButton rbMenuMoni;
    @BindView(R.id.rb_menu_cuoti)
    RadioButton rbMenuCuoti;
    @BindView(R.id.rb_menu_gonggu)
    RadioButton rbMenuGonggu;
    @BindView(R.id.rb_menu_service)
    RadioButton rbMenuService;
    /**
     * Cached in initView; refrehClassify and getOverYearsOrMock use these copies, while the other
     * requests reread the preferences each time.
     */
    private String phone, token;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // These must be read before refrehClassify runs below, because it sends the cached values.
        token = BaseApplication.getSharedPreferences().getString("token", "");
        phone = BaseApplication.getSharedPreferences().getString("mobile", "");
        // Sends the request deferred by setClassify; category is non-null here because setClassify
        // stores it before setting the flag.
        if (isPresenter) {
            HashMap<String, Object> parmars = new HashMap<String, Object>();
            parmars.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
            parmars.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
            parmars.put("id", category.getGid());
            getPresenter().setCategory(parmars,false,false);
            isPresenter = false;
        }
        tvHeaderEditEdit.setText("选择科目");
        tvHeaderEditEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ClassifyActivity.class);
                intent.putExtra("from", "chooseClassify");
                intent.putExtra("data", category);
                // The result comes back through onActivityResult, which reads the "Category"
                // extra.
                startActivityForResult(intent, CLASSIFY_REQUEST);
            }
        });
        // Banner request with a fixed cid and type; the list arrives in getBanners.
        HashMap<String, Object> banner = new HashMap<>();
        banner.put("cid",2);
        banner.put("type",1);
        getPresenter().getBanners(banner,false,false);
        refrehClassify();
        // The subscription ends at DESTROY; an ActionEvent whose value is "Active_Success"
        // requests the selected category again so the fragment gets its new activation state.
        RxBus.getDefault().toObserverable(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof ActionEvent) {
                    if (((ActionEvent) o).getValue().equals("Active_Success")) {
                        refrehClassify();
                    }
                }
            }
        });
        // Tips use no parameters; the reply is rendered by getTips.
        getPresenter().getTips(new HashMap<>(), false, false);
        refrehClassify();
    }

    /**
     * Uses the cached token and phone, so it must not run before initView has filled them.
     */
    private void refrehClassify() {
        HashMap<String, Object> parmars = new HashMap<String, Object>();
        parmars.put("token", token);
        parmars.put("phone", phone);
        getPresenter().getCategory(parmars,false, false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the service button's visibility is recomputed in dirList every
        // time the screen returns.
        HashMap<String, Object> parmars = new HashMap<String, Object>();
        parmars.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        parmars.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        getPresenter().getVideoCate(parmars, false, false);
    }

    /**
     * Starts the given activity in a new task if it is the base activity of one of this app's running tasks.
     */
    public void isActivityInStack(Class<?> activity) {
        String packageName = getActivity().getPackageName();

        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);

        // Looks at no more than 100 tasks and checks only each task's base activity; one start is
        // issued per matching task.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.baseActivity.getPackageName().equals(packageName)) {
                if (task.baseActivity.getClassName().equals(activity.getName())) {
                    getActivity().startActivity(new Intent(getActivity(), activity).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }
    }

    /**
     * Stores the category first so that the deferred path in initView can read its gid; if the
     * presenter is not created yet, only the flag is set.
     */
    public void setClassify(ClassifyRight data) {
        category = data;
        if (getPresenter() == null) {
            isPresenter = true;
        } else {
            HashMap<String, Object> parmars = new HashMap<String, Object>();
            parmars.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
            parmars.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
            parmars.put("id", data.getGid());
            getPresenter().setCategory(parmars,false, false);
        }
    }

    @Override
    public HomeContract.View createView() {
        return this;
    }

    @Override
    public HomeContract.Presenter createPresenter() {
        return new HomePresenter(mContext);
    }

    /**
     * Items 1–3 go through showIsActive and the activation check; the error and consolidate items
     * open directly, and consolidate passes category even when it is null.
     */
    @OnClick({R.id.ll_search_layout, R.id.rb_menu_tiku, R.id.rb_menu_zhenti, R.id.rb_menu_moni, R.id.rb_menu_gonggu, R.id.rb_menu_cuoti, R.id.rb_menu_service})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_layout:
                // The search screen needs the subject gid, so the tap is ignored until a category
                // exists.
                if (category == null) break;
                Intent intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("ClassifyID",category.getGid());
                startActivity(intent);
                break;
            case R.id.rb_menu_tiku:
                index = 1;
                showIsActive();
                break;
            case R.id.rb_menu_zhenti:
                index = 2;
                showIsActive();
                break;
            case R.id.rb_menu_moni:
                index = 3;
                showIsActive();
                break;
            case R.id.rb_menu_cuoti:
                // The TYPE extras follow the menu order: 1 practice, 2 past papers, 3 mock, 4
                // error drill, 5 consolidate.
                Intent intent1 = new Intent(mContext, CollectionTopicsActivity.class);
                intent1.putExtra("from","Error_Exercise");
                intent1.putExtra("title","错题强化");
                intent1.putExtra("TYPE", 4);
                startActivity(intent1);
                break;
            case R.id.rb_menu_gonggu:
                Intent intent2 = new Intent(mContext, ConsolidateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("Classify",category);
                intent2.putExtras(bundle);
                intent2.putExtra("TYPE", 5);
                startActivity(intent2);
                break;
            case R.id.rb_menu_service:
                Intent intent3 = new Intent(getActivity(), PlayerActivity.class);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Reopens the first locally stored mock exam and does nothing when the table is empty or null.
     */
    private void goMoniKaoshi() {
        List<MockExam> moni = MockExamDao.queryAll();
        if (moni != null && moni.size() != 0) {
            goMockExam(moni.get(0));
        }
    }

    /**
     * Same as above for past papers, which respOverSuccess stores.
     */
    private void goLiNianZhenti() {
        List<PastExamPapers> zhen = PastExamDao.queryAll();
        if (zhen != null && zhen.size() != 0) {
            goPastExamPapers(zhen.get(0));
        }
    }

    /**
     * Dereferences category, so callers must check it for null first; showIsActive does this.
     */
    private void goExercise() {
        Intent intent = new Intent(mContext, QuestionsExerciseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("Classify", category);
        intent.putExtra("ClassifyID", category.getGid());
        intent.putExtra("from", "exercise");
        intent.putExtra("TYPE", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Past papers and mock exams share one request; the reply carries both, and respOverSuccess
     * picks one by index.
     */
    private void getOverYearsOrMock() {
        HashMap<String, Object> parmars = new HashMap<String, Object>();
        parmars.put("token", token);
        parmars.put("phone", phone);
        parmars.put("id", category.getGid());
        getPresenter().getOverYearOrMoni(parmars, true, true);
    }

    /**
     * When is_act is 1 the choice runs at once; otherwise a notice dialog offers a trial run or
     * activation. For example, index 2 with is_act 0 shows the dialog, and continue calls
     * getOverYearsOrMock.
     */
    private void showIsActive() {
        if (category == null) return;
        if (category.getIs_act() == 1) {
            if (index == 1) {
                goExercise();
            } else if (index == 2) {
                getOverYearsOrMock();
            } else if (index == 3) {
                getOverYearsOrMock();
            }
        } else {
            final Dialog dialog = new Dialog(mContext, R.style.dialog);
            // 设置它的ContentView
            dialog.setContentView(R.layout.dialog_buy_notice);
            TextView tv_user_notice = dialog.findViewById(R.id.tv_user_notice);
            TextView tv_title = dialog.findViewById(R.id.Tv_title);
            TextView tv_continue = dialog.findViewById(R.id.tv_continue);
            TextView tv_buy_codekey = dialog.findViewById(R.id.tv_buy_codekey);
            tv_user_notice.setText("您还未激活题库");
            tv_title.setText("注意：该试用版只有少量试题，如想 显示所有试题，请联系我们购买注册码！");
            // Runs the same dispatch as the activated path and then closes the dialog.
            tv_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == 1) {
                        goExercise();
                    } else if (index == 2) {
                        getOverYearsOrMock();
                    } else if (index == 3) {
                        getOverYearsOrMock();
                    }
                    dialog.dismiss();
                }
            });
            // Opens activation with the current category; a later "Active_Success" event is
            // handled by the subscription in initView.
            tv_buy_codekey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ACTIVE_QUESTION_BANK", category);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void setMsg(String msg) {

    }

    /**
     * Every non-empty tip is appended as "#", two spaces and the text, and that "#" is then
     * covered by the notice icon, so all the tips share one line.
     */
    @Override
    public void getTips(BaseResponse<List<TipsBean>> data) {
        if (data.getCode() == 1) {
            List<TipsBean> lists = data.getData();
            if (lists == null) return;
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            for (TipsBean item : lists) {
                if(item.getTips() ==null||item.getTips().length() ==0) continue;
                spannableString.append("#").append("  ").append(item.getTips());
                // Gives the position of this tip's "#". For a first tip "abc", the length is 6 and
                // 6-3-3 is 0. A second tip "de" makes the length 11, and 11-2-3 is 6, the second
                // "#".
                int index = spannableString.length() - item.getTips().length() - 3;

                Drawable drawable = getResources().getDrawable(R.drawable.icon_notice);
                //不调用setBounds 图片无法显示
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imgspan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                // The span covers only the "#" character, which is drawn as the icon.
                spannableString.setSpan(imgspan, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tv1.setText(spannableString);
        } else {
            showShortToast("" + data.getMsg());
        }

    }

    @Override
    public void getBanners(BaseResponse<List<Banner>> data) {
        if (data.getCode() == 1) {
            List<Banner> lists = data.getData();
            if (lists == null) return;
            // The data must be set before the adapter; each item inflates item_circle_banner and
            // fills it in fillBannerItem.
            mBGABanner.setData(R.layout.item_circle_banner, lists, null);
            mBGABanner.setAdapter(new BGABanner.Adapter<View, Banner>() {
                String iamgeUrl;
                @Override
                public void fillBannerItem(BGABanner banner, View itemView, Banner model, int position) {
                    RoundedImageView itemImageView = itemView.findViewById(R.id.riv_circle_banner);
                    // The base URL comes from a system property with a default, and model.getImg()
                    // is appended with no separator added.
                    iamgeUrl = System.getProperty("questionbank.api", "http://api.quizhost.example") + model.getImg();
                    Glide.with(getContext()).load(iamgeUrl).into(itemImageView);
                }
            });
        } else {
            showShortToast("" + data.getMsg());
        }
    }

    @Override
    public void respFailed(String errorMsg) {

    }

    /**
     * On success, shows the name of the locally stored category, which must be non-null at that
     * point.
     */
    @Override
    public void respCategory(BaseResponse data) {
        if (data.getCode() == 1) {
            tvHeaderEditTitle.setText(category.getGoods_name());
        }else if (data.getCode() == -1) {
            loginOut();
        }  else {
            showShortToast("" + data.getMsg());
        }
    }

    /**
     * Branches on index as it stands when the reply arrives, not when the request was sent.
     */
    @Override
    public void respOverSuccess(BaseResponse<OverYear> data) {
        if (data.getCode() == 1) {
            OverYear overYear = data.getData();
            if (overYear == null) return;
            if (index == 2) {
                PastExamPapers past = overYear.getLinian();
                if (past == null) return;
                past.setFrom("previous_exam_papers");
                past.setType(2);
                // Stores the paper with its from and type set, so goLiNianZhenti can reopen it
                // later from the DAO.
                PastExamDao.insertOrReplace(past);
                Intent intent = new Intent(mContext, ExerciseNextActivity.class);
                intent.putExtra("BANK_ID", past.getGid());
                intent.putExtra("title", "历年真题");
                intent.putExtra("from", "previous_exam_papers");
                intent.putExtra("TYPE", 2);
                mContext.startActivity(intent);
            } else if (index == 3) {
                MockExam mock = overYear.getMoni();
                if (mock == null) return;
                mock.setFrom("practice_test");
                mock.setType(3);
                // Stored with from and type set, so goMoniKaoshi can later reopen it.
                MockExamDao.insertOrReplace(mock);
                Intent intent = new Intent(mContext, ExerciseNextActivity.class);
                intent.putExtra("BANK_ID", mock.getGid());
                intent.putExtra("title", "模拟考试");
                intent.putExtra("from", "practice_test");
                intent.putExtra("TYPE", 3);
                startActivity(intent);
            }
        } else if (data.getCode() == -1) {
            loginOut();
        } else {
            showShortToast("" + data.getMsg());
        }
    }

    @Override
    public void respOverFailed(String errorMsg) {

    }

    private void goMockExam(MockExam mockExam) {
        Intent intent = new Intent(mContext, ExerciseNextActivity.class);
        Log.i("TAG", "moniID:" + mockExam.getGid());
        intent.putExtra("BANK_ID", mockExam.getGid());
        intent.putExtra("title", "模拟考试");
        intent.putExtra("from", "practice_test");
        intent.putExtra("TYPE", 3);
        startActivity(intent);
    }

    private void goPastExamPapers(PastExamPapers past) {
        if (past == null) return;
        Intent intent = new Intent(mContext, ExerciseNextActivity.class);
        Log.i("TAG", "zhenID:" + past.getGid());
        intent.putExtra("BANK_ID", past.getGid());
        intent.putExtra("title", "历年真题");
        intent.putExtra("from", "previous_exam_papers");
        intent.putExtra("TYPE", 2);
        mContext.startActivity(intent);
    }

    /**
     * Replaces category with the server's choice; if that is null, search and the menu stay
     * inactive until a category is set again.
     */
    @Override
    public void refreshSelectClassifySuccess(BaseResponse<ClassifyRight> data) {
        if (data.getCode() == 1) {
            category = data.getData();
            if (category == null) return;
            tvHeaderEditTitle.setText(category.getGoods_name());
        }  else if (data.getCode() == -1) {
            loginOut();
        } else if (data.getCode() == 0&&data.getMsg()!=null&&data.getMsg().equals("请先选择课程分类")) {
            // 首页尚未选择课程时不提示
        } else {
            showShortToast("" + data.getMsg());
        }
    }

    @Override
    public void refreshSelectClassifyFailed(String error) {

    }

    @Override
    public void dirList(BaseResponse<PlayerBean> data) {
        if (data.getCode() == -1) {
            ToastUitl.showShort("登录信息已过期，请重新登录");
            loginOut();
        } else if (data.getData() != null) {
            // Both lists must be non-null. The service button is hidden and disabled only
            // when both lists are empty.
            if (data.getData().getDirf().size() <= 0 && data.getData().getDirs().size() <= 0 ) {
                rbMenuService.setClickable(false);
                rbMenuService.setVisibility(View.INVISIBLE);
            } else {
                // Saves the two values joined by a comma under "video_info".
                BaseApplication.getSharedPreferences().putString("video_info", data.getData().getDir().getDirf() + "," + data.getData().getDir().getDirs());
                rbMenuService.setVisibility(View.VISIBLE);
                rbMenuService.setClickable(true);
            }
        }
    }


    /**
     * Binds a stream to this fragment's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // An unchecked cast of the fragment's lifecycle transformer to the element type the caller
        // asks for.
        return (ObservableTransformer<T, T>) bindToLifecycle();
    }

    /**
     * resultCode is not checked; any non-null data replaces category, which must carry a
     * "Category" extra because its gid is read at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CLASSIFY_REQUEST) {
            if (data != null) {
                category = data.getParcelableExtra("Category");
                HashMap<String, Object> parmars = new HashMap<String, Object>();
                parmars.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                parmars.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
                parmars.put("id", category.getGid());
                getPresenter().setCategory(parmars,false, false);
            }
        }
    }

}
