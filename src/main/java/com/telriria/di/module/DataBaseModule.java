/*
 * Empty Dagger module that adds no bindings to the modules including it.
 */
package com.telriria.di.module;

import dagger.Module;

@Module
public class DataBaseModule {
}
