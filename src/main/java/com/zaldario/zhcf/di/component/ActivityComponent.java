/*
 * An activity-scoped Dagger component that depends on AppComponent. It can hand an activity what
 * AppComponent exposes, the App and DataManager, plus the Activity bound in ActivityModule.
 * Building it needs an AppComponent and an ActivityModule, because the module takes the activity
 * in its constructor. Each injectable activity has its own inject method, and Dagger fills that
 * activity's @Inject fields when it is called. An activity without an inject method here cannot be
 * injected through this component.
 */
package com.zaldario.zhcf.di.component;

import android.app.Activity;

import com.zaldario.zhcf.di.module.ActivityModule;
import com.zaldario.zhcf.di.scope.ActivityScope;
import com.zaldario.zhcf.ui.activity.home.HomeActivity;
import com.zaldario.zhcf.ui.activity.home.bright.BrightActivity;
import com.zaldario.zhcf.ui.activity.home.foods.FoodsActivity;
import com.zaldario.zhcf.ui.activity.home.introduce.IntroduceActivity;
import com.zaldario.zhcf.ui.activity.home.introduction.IntroductionActivity;
import com.zaldario.zhcf.ui.activity.home.news.NewsActivity;
import com.zaldario.zhcf.ui.activity.home.news.NewsDetailActivity;
import com.zaldario.zhcf.ui.activity.home.questionnaire.QuestionnaireAnswerListActivity;
import com.zaldario.zhcf.ui.activity.home.questionnaire.QuestionnaireListActivity;
import com.zaldario.zhcf.ui.activity.home.takeout.TakeoutMakeAnAppointmentActivity;
import com.zaldario.zhcf.ui.activity.home.takeout.TakeoutMakeDetailActivity;
import com.zaldario.zhcf.ui.activity.home.takeout.order.TakeoutMakeOrderActivity;
import com.zaldario.zhcf.ui.activity.home.teaching.TeachingActivity;
import com.zaldario.zhcf.ui.activity.login.LoginActivity;
import com.zaldario.zhcf.ui.activity.login.LoginInfoActivity;
import com.zaldario.zhcf.ui.activity.me.appointment.AppointDetailCodeActivity;
import com.zaldario.zhcf.ui.activity.me.appointment.AppointmentActivity;
import com.zaldario.zhcf.ui.activity.me.appointment.AppointmentDetailActivity;
import com.zaldario.zhcf.ui.activity.me.set.SetActivity;
import com.zaldario.zhcf.ui.activity.me.set.UpdateNicknameActivity;
import com.zaldario.zhcf.ui.activity.me.set.UpdatePasswordActivity;
import com.zaldario.zhcf.ui.activity.me.set.UpdatePasswordSuccessActivity;
import com.zaldario.zhcf.ui.activity.me.wallet.WalletActivity;
import com.zaldario.zhcf.ui.activity.order.OrderDetailActivity;
import com.zaldario.zhcf.ui.activity.web.WebActivity;

import dagger.Component;

/**
 * Activity注入器
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    Activity getActivity();

    void inject(HomeActivity activity);

    void inject(LoginActivity activity);

    void inject(AppointmentActivity activity);

    void inject(WalletActivity activity);

    void inject(TakeoutMakeAnAppointmentActivity activity);

    void inject(NewsActivity activity);

    void inject(TakeoutMakeDetailActivity activity);

    void inject(NewsDetailActivity activity);

    void inject(BrightActivity activity);

    void inject(IntroductionActivity activity);

    void inject(TeachingActivity activity);

    void inject(IntroduceActivity activity);

    void inject(QuestionnaireListActivity activity);

    void inject(QuestionnaireAnswerListActivity activity);

    void inject(FoodsActivity activity);

    void inject(UpdateNicknameActivity activity);

    void inject(TakeoutMakeOrderActivity activity);

    void inject(AppointmentDetailActivity activity);

    void inject(OrderDetailActivity activity);

    void inject(SetActivity activity);

    void inject(AppointDetailCodeActivity activity);

    void inject(UpdatePasswordActivity activity);

    void inject(UpdatePasswordSuccessActivity activity);

    void inject(LoginInfoActivity activity);

    /**
     * A new activity needs its own inject overload added here before it can be injected.
     */
    void inject(WebActivity activity);
}
