/*
 * Builds the per-activity dependency graph and injects each screen with its shared data manager
 * and a presenter. A caller gets a Builder, supplies an ActivityModule and an AppComponent, and
 * calls build(); this passes through the private constructor, which stores the app component and
 * sets up the memoized activity provider. Each inject overload passes its activity to a private
 * helper. The helper first writes the app component's data manager into the activity, then writes
 * in a presenter that a private factory method has just made. Presenters are built on demand and
 * never cached here, so every injection gets its own presenter instance.
 */
package com.zaldario.zhcf.di.component;

import android.app.Activity;

import com.zaldario.zhcf.base.activity.BaseActivity_MembersInjector;
import com.zaldario.zhcf.di.module.ActivityModule;
import com.zaldario.zhcf.di.module.ActivityModule_ProvideActivityFactory;
import com.zaldario.zhcf.presenter.Bright.bright.BrightPresenter;
import com.zaldario.zhcf.presenter.Foods.Foods.FoodsPresenter;
import com.zaldario.zhcf.presenter.Introduce.Introduce.IntroducePresenter;
import com.zaldario.zhcf.presenter.Order.Order.OrderPresenter;
import com.zaldario.zhcf.presenter.TakeoutMakeAnAppointment.TakeoutMakeAnAppointment.TakeoutMakeAnAppointmentPresenter;
import com.zaldario.zhcf.presenter.home.HomePresenter;
import com.zaldario.zhcf.presenter.login.LoginPresenter;
import com.zaldario.zhcf.presenter.my.appointment.AppointmentPresenter;
import com.zaldario.zhcf.presenter.my.set.SetPresenter;
import com.zaldario.zhcf.presenter.my.wallet.WalletPresenter;
import com.zaldario.zhcf.presenter.takeout.TakeoutAnAppointmentPresenter;
import com.zaldario.zhcf.presenter.uestionnaire.News.NewsPresenter;
import com.zaldario.zhcf.presenter.uestionnaire.questionnaire.QuestionnairePresenter;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every public inject method only delegates, so which presenter a screen receives is decided
 * entirely by the private inject helper it calls. Several screens reuse the same presenter type.
 * The news, introduce, questionnaire, appointment, order and set presenters each serve two or more
 * activities, and the login presenter serves three.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Assigned once in initialize. It stays null if initialize is skipped, and then getActivity
   * would throw a NullPointerException.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Parent component. Every call to getDataManager goes through it, and this class keeps no copy
   * of the data manager.
   */
  private final AppComponent appComponent;

  /**
   * Private, so the only way to get an instance is Builder.build, which has already checked that
   * both the module and the app component are set.
   */
  private DaggerActivityComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    // Must run after the builder has been validated. It reads builder.activityModule, and the
    // factory would be created around a null module otherwise.
    initialize(builder);
  }

  /**
   * Returns an empty builder. Both setters must be called before build, or build throws
   * IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each of these factory methods asks the app component for its data manager on every call and
   * passes it to a new presenter. If getDataManager returns null, checkNotNull throws a
   * NullPointerException with the given message, and no presenter is built. Calling the method
   * twice yields two separate presenter objects.
   */
  private HomePresenter getHomePresenter() {
    return new HomePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private AppointmentPresenter getAppointmentPresenter() {
    return new AppointmentPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private WalletPresenter getWalletPresenter() {
    return new WalletPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by injectTakeoutMakeAnAppointmentActivity. The similarly named
   * getTakeoutMakeAnAppointmentPresenter below serves TakeoutMakeDetailActivity instead, so the
   * two are not interchangeable.
   */
  private TakeoutAnAppointmentPresenter getTakeoutAnAppointmentPresenter() {
    return new TakeoutAnAppointmentPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by NewsActivity and NewsDetailActivity. Each still gets its own instance, so neither
   * sees the other's presenter state.
   */
  private NewsPresenter getNewsPresenter() {
    return new NewsPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private TakeoutMakeAnAppointmentPresenter getTakeoutMakeAnAppointmentPresenter() {
    return new TakeoutMakeAnAppointmentPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private BrightPresenter getBrightPresenter() {
    return new BrightPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves three screens: IntroductionActivity, TeachingActivity and IntroduceActivity.
   */
  private IntroducePresenter getIntroducePresenter() {
    return new IntroducePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private QuestionnairePresenter getQuestionnairePresenter() {
    return new QuestionnairePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private FoodsPresenter getFoodsPresenter() {
    return new FoodsPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Backs four settings-related screens: SetActivity, UpdateNicknameActivity,
   * UpdatePasswordActivity and UpdatePasswordSuccessActivity.
   */
  private SetPresenter getSetPresenter() {
    return new SetPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Backs TakeoutMakeOrderActivity, OrderDetailActivity and AppointDetailCodeActivity.
   */
  private OrderPresenter getOrderPresenter() {
    return new OrderPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only sets up the activity provider. Presenters and the data manager are resolved lazily at
   * injection time rather than here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck wraps the factory so the first get() creates the Activity and every later get()
    // on this component returns that same object, with locking for concurrent first calls. Without
    // the wrapper, each getActivity call would go back to the module.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
  }

  /**
   * Returns the memoized activity from the provider set up in initialize. Callers should expect
   * the same reference each time within one component.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each inject overload is chosen at compile time by the static type of its argument. An activity
   * passed as a supertype would not match any of these overloads.
   */
  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(AppointmentActivity activity) {
    injectAppointmentActivity(activity);
  }

  @Override
  public void inject(WalletActivity activity) {
    injectWalletActivity(activity);
  }

  @Override
  public void inject(TakeoutMakeAnAppointmentActivity activity) {
    injectTakeoutMakeAnAppointmentActivity(activity);
  }

  @Override
  public void inject(NewsActivity activity) {
    injectNewsActivity(activity);
  }

  @Override
  public void inject(TakeoutMakeDetailActivity activity) {
    injectTakeoutMakeDetailActivity(activity);
  }

  @Override
  public void inject(NewsDetailActivity activity) {
    injectNewsDetailActivity(activity);
  }

  @Override
  public void inject(BrightActivity activity) {
    injectBrightActivity(activity);
  }

  @Override
  public void inject(IntroductionActivity activity) {
    injectIntroductionActivity(activity);
  }

  @Override
  public void inject(TeachingActivity activity) {
    injectTeachingActivity(activity);
  }

  @Override
  public void inject(IntroduceActivity activity) {
    injectIntroduceActivity(activity);
  }

  @Override
  public void inject(QuestionnaireListActivity activity) {
    injectQuestionnaireListActivity(activity);
  }

  @Override
  public void inject(QuestionnaireAnswerListActivity activity) {
    injectQuestionnaireAnswerListActivity(activity);
  }

  @Override
  public void inject(FoodsActivity activity) {
    injectFoodsActivity(activity);
  }

  @Override
  public void inject(UpdateNicknameActivity activity) {
    injectUpdateNicknameActivity(activity);
  }

  @Override
  public void inject(TakeoutMakeOrderActivity activity) {
    injectTakeoutMakeOrderActivity(activity);
  }

  @Override
  public void inject(AppointmentDetailActivity activity) {
    injectAppointmentDetailActivity(activity);
  }

  @Override
  public void inject(OrderDetailActivity activity) {
    injectOrderDetailActivity(activity);
  }

  @Override
  public void inject(SetActivity activity) {
    injectSetActivity(activity);
  }

  @Override
  public void inject(AppointDetailCodeActivity activity) {
    injectAppointDetailCodeActivity(activity);
  }

  @Override
  public void inject(UpdatePasswordActivity activity) {
    injectUpdatePasswordActivity(activity);
  }

  @Override
  public void inject(UpdatePasswordSuccessActivity activity) {
    injectUpdatePasswordSuccessActivity(activity);
  }

  @Override
  public void inject(LoginInfoActivity activity) {
    injectLoginInfoActivity(activity);
  }

  @Override
  public void inject(WebActivity activity) {
    injectWebActivity(activity);
  }

  /**
   * Every inject helper follows the same two steps and returns the same instance it received. Its
   * return value is ignored by the public inject methods.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    // The data manager is fetched fresh from the app component and null-checked before the field
    // is written. A null result throws here, so the presenter step below never runs.
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    // The presenter is written second, by which point the activity's data manager field is already
    // set. The presenter passed here is a new object, not shared with any other activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, getHomePresenter());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  private AppointmentActivity injectAppointmentActivity(AppointmentActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getAppointmentPresenter());
    return instance;
  }

  private WalletActivity injectWalletActivity(WalletActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getWalletPresenter());
    return instance;
  }

  /**
   * Gets getTakeoutAnAppointmentPresenter, not getTakeoutMakeAnAppointmentPresenter, even though
   * the activity's name matches the latter more closely.
   */
  private TakeoutMakeAnAppointmentActivity injectTakeoutMakeAnAppointmentActivity(TakeoutMakeAnAppointmentActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getTakeoutAnAppointmentPresenter());
    return instance;
  }

  private NewsActivity injectNewsActivity(NewsActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getNewsPresenter());
    return instance;
  }

  /**
   * Gets the TakeoutMakeAnAppointmentPresenter, which no other screen in this component receives.
   */
  private TakeoutMakeDetailActivity injectTakeoutMakeDetailActivity(TakeoutMakeDetailActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getTakeoutMakeAnAppointmentPresenter());
    return instance;
  }

  private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getNewsPresenter());
    return instance;
  }

  private BrightActivity injectBrightActivity(BrightActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getBrightPresenter());
    return instance;
  }

  private IntroductionActivity injectIntroductionActivity(IntroductionActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getIntroducePresenter());
    return instance;
  }

  /**
   * Receives the same presenter type as IntroductionActivity and IntroduceActivity.
   */
  private TeachingActivity injectTeachingActivity(TeachingActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getIntroducePresenter());
    return instance;
  }

  private IntroduceActivity injectIntroduceActivity(IntroduceActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getIntroducePresenter());
    return instance;
  }

  private QuestionnaireListActivity injectQuestionnaireListActivity(QuestionnaireListActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getQuestionnairePresenter());
    return instance;
  }

  private QuestionnaireAnswerListActivity injectQuestionnaireAnswerListActivity(QuestionnaireAnswerListActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getQuestionnairePresenter());
    return instance;
  }

  private FoodsActivity injectFoodsActivity(FoodsActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getFoodsPresenter());
    return instance;
  }

  private UpdateNicknameActivity injectUpdateNicknameActivity(UpdateNicknameActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getSetPresenter());
    return instance;
  }

  /**
   * TakeoutMakeOrderActivity, OrderDetailActivity and AppointDetailCodeActivity all receive
   * OrderPresenter.
   */
  private TakeoutMakeOrderActivity injectTakeoutMakeOrderActivity(TakeoutMakeOrderActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getOrderPresenter());
    return instance;
  }

  private AppointmentDetailActivity injectAppointmentDetailActivity(AppointmentDetailActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getAppointmentPresenter());
    return instance;
  }

  private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getOrderPresenter());
    return instance;
  }

  private SetActivity injectSetActivity(SetActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getSetPresenter());
    return instance;
  }

  /**
   * Although the name refers to an appointment, this helper injects an OrderPresenter rather than
   * an AppointmentPresenter.
   */
  private AppointDetailCodeActivity injectAppointDetailCodeActivity(AppointDetailCodeActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getOrderPresenter());
    return instance;
  }

  private UpdatePasswordActivity injectUpdatePasswordActivity(UpdatePasswordActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getSetPresenter());
    return instance;
  }

  private UpdatePasswordSuccessActivity injectUpdatePasswordSuccessActivity(UpdatePasswordSuccessActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getSetPresenter());
    return instance;
  }

  /**
   * LoginInfoActivity receives the same presenter type as LoginActivity.
   */
  private LoginInfoActivity injectLoginInfoActivity(LoginInfoActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  /**
   * WebActivity is wired with a LoginPresenter, the same presenter type given to LoginActivity and
   * LoginInfoActivity.
   */
  private WebActivity injectWebActivity(WebActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs before the component exists. The setters can be called in
   * either order, and calling one again replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws a NullPointerException right away for a null module, so a null can never
     * reach the field through this setter. An unset field therefore always means the setter was
     * never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null in the same way as activityModule. The stored reference is later copied
     * straight into the component's final appComponent field.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Validates both inputs, checking the module first. If neither was set, only the
     * ActivityModule message is reported.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        // The message is the module's canonical class name followed by " must be set", for example
        // "com.zaldario.zhcf.di.module.ActivityModule must be set".
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Without this check, the component would be built with a null parent, and the first
      // data-manager lookup during injection would fail instead of build.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each call makes a new, independent component with its own memoized activity provider. Two
      // builds from one builder share the module and app component but not the cached Activity.
      return new DaggerActivityComponent(this);
    }
  }
}
