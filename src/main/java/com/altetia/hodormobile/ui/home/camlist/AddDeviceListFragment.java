/*
 * Screen listing the device kinds that can be added: one hub tile and three camera tiles. The hub
 * tile starts hub setup at once. Each camera tile first asks the injected GetHubInfo for known
 * hubs: with at least one it opens AddCamStepPrepareFragment with the tile's type (1, 2 or 3),
 * otherwise AddHubFirstFragment with that type. Listeners are attached after super.onViewCreated,
 * so the tile views must already be bound by then.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.widget.BaseDevicesView;

import java.util.List;

import javax.inject.Inject;

public class AddDeviceListFragment extends BaseFragment {

  @Inject
  GetHubInfo hubInfoInteractor;

  BaseDevicesView viewMhub01, viewProxt, viewPro, viewMcam;

  @Override
  protected int getContentLayoutRes() {
    return R.layout.fragment_add_devices_list;
  }

  @Override
  protected int getTitleRes() {
    return R.string.add_device;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initClickListeners();
  }

  private void initClickListeners() {
    viewMhub01.contentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startFragment(new Intent(getContext(), AddHubStepPrepareFragment.class));
      }
    });
    // The number given to the listener and the one put under "DSADSAD" are the same type, but the
    // first goes to AddHubFirstFragment and the second to the prepare step.
    viewProxt.contentView.setOnClickListener(new OnCamAddClickListener(1) {
      @Override
      void startPrepareStep() {
        Intent intent = new Intent(getContext(), AddCamStepPrepareFragment.class);
        intent.putExtra("DSADSAD", 1);
        startFragment(intent);
      }
    });
    viewPro.contentView.setOnClickListener(new OnCamAddClickListener(2) {
      @Override
      void startPrepareStep() {
        Intent intent = new Intent(getContext(), AddCamStepPrepareFragment.class);
        intent.putExtra("DSADSAD", 2);
        startFragment(intent);
      }
    });
    viewMcam.contentView.setOnClickListener(new OnCamAddClickListener(3) {
      @Override
      void startPrepareStep() {
        Intent intent = new Intent(getContext(), AddCamStepPrepareFragment.class);
        intent.putExtra("DSADSAD", 3);
        startFragment(intent);
      }
    });
  }

  public abstract class OnCamAddClickListener implements View.OnClickListener {

    private int deviceType;

    public OnCamAddClickListener(int deviceType) {
      this.deviceType = deviceType;
    }

    /**
     * The type goes under "axx", the key AddHubFirstFragment reads to choose its picture.
     */
    private void startHubFirstStep() {
      Intent intent = new Intent(getContext(), AddHubFirstFragment.class);
      intent.putExtra("axx", deviceType);
      startFragment(intent);
    }

    @Override
    public void onClick(View v) {
      // Without a known hub (or when the lookup fails) the hub setup comes first
      try {
        // blockingFirst holds the click handler until the lookup yields its first result, and
        // setForceRefresh(false) is applied again on every click before the lookup runs.
        if (((List) hubInfoInteractor.setForceRefresh(false).executeLogged().blockingFirst()).size() > 0) {
          startPrepareStep();
        } else {
          startHubFirstStep();
        }
      } catch (Exception e) {
        startHubFirstStep();
      }
    }

    abstract void startPrepareStep();
  }
}
