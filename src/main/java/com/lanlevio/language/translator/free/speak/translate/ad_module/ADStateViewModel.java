/*
 * Keeps two Boolean ad states in a ViewModel; callers write the public fields and observe them
 * through the getters.
 */
package com.lanlevio.language.translator.free.speak.translate.ad_module;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ADStateViewModel extends ViewModel {
  /**
   * Starts with no value, so observers are called only after the first set or post.
   */
  public MutableLiveData<Boolean> adState = new MutableLiveData<>();
  public MutableLiveData<Boolean> adStateBefore = new MutableLiveData<>();

  public LiveData<Boolean> getAdStateObserve() {
    return adState;
  }
  public LiveData<Boolean> getAdStateBeforeObserve() {
    return adStateBefore;
  }


}
