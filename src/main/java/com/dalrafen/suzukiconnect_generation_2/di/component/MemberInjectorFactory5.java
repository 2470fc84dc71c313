package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get returns a new DrivingEvaluationSubcomponentFactory built from the dashboard
 * subcomponent's fields.
 */
public final class MemberInjectorFactory5 implements javax.inject.Provider<Object> {
  public final DashBoardSubcomponent parentComponent;

  public MemberInjectorFactory5(DashBoardSubcomponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    return new DrivingEvaluationSubcomponentFactory(parentComponent.appComponent,parentComponent.self);
  }
}
