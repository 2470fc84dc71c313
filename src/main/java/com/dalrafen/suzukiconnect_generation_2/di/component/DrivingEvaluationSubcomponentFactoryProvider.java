/*
 * Provider for the driving evaluation injection path over one dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get returns a new DrivingEvaluationSubcomponentFactory built from the dashboard
 * subcomponent's fields.
 */
public final class DrivingEvaluationSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
  public final DashBoardSubcomponent parentComponent;

  public DrivingEvaluationSubcomponentFactoryProvider(DashBoardSubcomponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    // No caching: every call builds a distinct factory over the same two components.
    return new DrivingEvaluationSubcomponentFactory(parentComponent.appComponent,parentComponent.self);
  }
}
