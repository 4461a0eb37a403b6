/*
 * Factory that answers every create request with a new LoadBalancerViewModel, whatever class is
 * asked for; the cast to T is unchecked.
 */
package app.loadbalancer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class LoadBalancingViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public LoadBalancingViewModelFactory() {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new LoadBalancerViewModel();
    }
}
