/*
 * Declares the abstract component tree for the app's dependency injection. SingletonC hands out
 * builders for ActivityRetainedC and ServiceC, ActivityRetainedC hands out the activity builder,
 * ActivityC hands out builders for FragmentC, ViewC and ViewModelC, and FragmentC hands out the
 * ViewWithFragmentC builder. Every component except SingletonC declares a nested Builder that
 * extends the matching generic builder type, and each BuilderModule interface pairs that Builder
 * with its generic type through a bind method. ActivityC holds the inject methods for the app's
 * activities, while SingletonC injects AppApplication.
 */
package com.norronia.mall.base;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;

import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Provider;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.norronia.mall.view.DLiveActivity;
import com.norronia.mall.view.DealProductActivity;
import com.norronia.mall.view.DeliveryNotiActivity;
import com.norronia.mall.view.LoginActivity;
import com.norronia.mall.view.MainActivity;
import com.norronia.mall.view.NotificationActivity;
import com.norronia.mall.view.PhotoReviewDetailActivity;
import com.norronia.mall.view.PhotoReviewListActivity;
import com.norronia.mall.view.ProductActivity;
import com.norronia.mall.view.RefundNotiActivity;
import com.norronia.mall.view.SettingActivity;
import com.norronia.mall.view.SpecialActivity;
import com.norronia.mall.view.SubActivity;
import com.norronia.mall.view.TabSpecialActivity;

import app.ui3.DLiveActivityInjector;
import app.ui3.DealProductActivityInjector;
import app.ui3.DeliveryNotiActivityInjector;
import app.ui3.LoginActivityInjector;
import app.ui3.MainActivityInjector;
import app.ui3.NotificationActivityInjector;
import app.ui3.PhotoReviewDetailActivityInjector;
import app.ui3.PhotoReviewListInjector;
import app.ui3.ProductActivityInjector;
import app.ui3.RefundNotiActivityInjector;
import app.ui3.SettingActivityInjector;
import app.ui3.SpecialActivityInjector;
import app.ui3.SubActivityInjector;
import app.ui3.TabSpecialActivityInjector;

import java.util.Map;
import java.util.Set;

public final class AppApplication_HiltComponents {
  /**
   * The private constructor keeps this outer class from being instantiated, so it only groups the
   * nested types.
   */
  private AppApplication_HiltComponents() {
  }

  /**
   * bind takes the retained component's own Builder and returns it as the generic
   * ActivityRetainedComponentBuilder, and every other BuilderModule below repeats this shape for
   * its component.
   */
  public interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Sits between SingletonC and ActivityC: it supplies the ActivityComponentBuilder that creates
   * activity components and exposes the ActivityRetainedLifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    /**
     * This builder needs no seed object, so build() alone yields the component. The activity,
     * fragment, view and service builders each take the object they are built for first.
     */
    public interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();
    }
  }

  public interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Implements all fourteen activity injector interfaces, so one component type can inject any of
   * those activities. It is also the parent that supplies the builders for the fragment, view and
   * view-model components.
   */
  public abstract static class ActivityC implements DLiveActivityInjector,
      DealProductActivityInjector, DeliveryNotiActivityInjector, LoginActivityInjector,
      MainActivityInjector, NotificationActivityInjector, PhotoReviewDetailActivityInjector,
      PhotoReviewListInjector, ProductActivityInjector, RefundNotiActivityInjector,
      SettingActivityInjector, SpecialActivityInjector, SubActivityInjector,
      TabSpecialActivityInjector, ActivityComponent, ActivityEntryPoint, GeneratedComponent {
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    @Override
    public abstract InternalFactoryFactory getHiltInternalFactoryFactory();

    public abstract ViewComponentBuilder viewComponentBuilder();

    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    /**
     * Raw Set with no element type, so its elements come back as Object and callers have to cast
     * them.
     */
    public abstract Set getViewModelKeys();

    /**
     * activity() supplies the Activity this component is built for, and build() then returns it as
     * an ActivityComponent.
     */
    public interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }

    /**
     * There is one inject method per implemented injector interface, fourteen in all, and each one
     * takes its concrete activity class.
     */
    @Override
    public abstract void injectSubActivity(SubActivity subActivity);

    @Override
    public abstract void injectNotificationActivity(NotificationActivity notificationActivity);

    @Override
    public abstract void injectDealProductActivity(DealProductActivity dealProductActivity);

    @Override
    public abstract void injectDeliveryNotiActivity(DeliveryNotiActivity deliveryNotiActivity);

    @Override
    public abstract void injectProductActivity(ProductActivity productActivity);

    @Override
    public abstract void injectRefundNotiActivity(RefundNotiActivity refundNotiActivity);

    @Override
    public abstract void injectTabSpecialActivity(TabSpecialActivity tabSpecialActivity);

    @Override
    public abstract void injectSettingActivity(SettingActivity settingActivity);

    @Override
    public abstract void injectSpecialActivity(SpecialActivity specialActivity);

    @Override
    public abstract void injectLoginActivity(LoginActivity loginActivity);

    @Override
    public abstract void injectPhotoReviewListActivity(PhotoReviewListActivity photoReviewListActivity);

    @Override
    public abstract void injectDLiveActivity(DLiveActivity dLiveActivity);

    @Override
    public abstract void injectPhotoReviewDetailActivity(
        PhotoReviewDetailActivity photoReviewDetailActivity);

    @Override
    public abstract void injectMainActivity(MainActivity mainActivity);
  }

  public interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Built from ActivityC's view-model builder. Through the ViewModelFactoriesEntryPoint it
   * implements, it exposes a map from each ViewModel class to a provider of that ViewModel.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Override
    public abstract Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap();

    /**
     * savedStateHandle() and viewModelLifecycle() both return the builder so the calls can be
     * chained, and build() then yields the component.
     */
    public interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

      @Override
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);
    }
  }

  /**
   * Sits below ActivityC and supplies the builder for ViewWithFragmentC, the view component tied
   * to a fragment.
   */
  public abstract static class FragmentC implements FragmentComponent, GeneratedComponent {
    public abstract InternalFactoryFactory getHiltInternalFactoryFactory();

    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    /**
     * fragment() binds the Fragment, and build() then creates the component.
     */
    public interface Builder extends FragmentComponentBuilder {
      FragmentComponent build();

      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  /**
   * Leaf component for plain views, built from ActivityC's viewComponentBuilder, and it declares
   * no accessors of its own.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    public interface Builder extends ViewComponentBuilder {
      ViewComponent build();

      ViewComponentBuilder view(View view);
    }
  }

  /**
   * Leaf component for views inside a fragment, built from FragmentC's builder once view()
   * supplies the View.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      ViewWithFragmentComponentBuilder view(View view);
    }
  }

  public interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  public interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  public interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Leaf component for services, built from SingletonC's serviceComponentBuilder once service()
   * supplies the Service.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    public interface Builder extends ServiceComponentBuilder {
      ServiceComponent build();

      ServiceComponentBuilder service(Service service);
    }
  }

  /**
   * Root of the tree. It injects AppApplication through AppApplication_GeneratedInjector and
   * supplies the retained-activity and service builders, and unlike the other components it
   * declares no Builder.
   */
  public abstract static class SingletonC implements AppApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    public abstract Set getDisableFragmentGetContextFix();

    /**
     * The only path from the root down to activity components, because ActivityC builders come
     * from ActivityRetainedC.
     */
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }
}
