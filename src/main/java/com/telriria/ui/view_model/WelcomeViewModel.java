/*
 * A view model holding a loading flag; the generated factory fills its inherited dependencies
 * after construction.
 */
package com.telriria.ui.view_model;

import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;

public class WelcomeViewModel extends NanoViewModel {
  public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

  @Inject
  public WelcomeViewModel() {
    super();
  }
}
