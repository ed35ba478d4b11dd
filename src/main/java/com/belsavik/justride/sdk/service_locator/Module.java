/*
 * Contract for a unit that registers its services into a ServiceLocator.
 */
package com.belsavik.justride.sdk.service_locator;

public interface Module {

    void populateDependencies(ServiceLocator serviceLocator);

}
