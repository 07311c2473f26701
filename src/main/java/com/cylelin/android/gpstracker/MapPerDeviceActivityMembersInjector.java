/*
 * Dagger members injector for MapPerDeviceActivity: each static method writes one dependency
 * straight into a field of the given activity, covering a Gson, seven presenters, a user and the
 * app states. Method names do not match the types they take, so the parameter type tells which
 * field is set; injectMapPresenter, for example, stores a DevicePresenter into parkingManager, and
 * injectSocketManager stores a PlaybackPresenter into routeManager. injectMembers assigns nothing
 * itself.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.LocationPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.TrackingPresenter;

import dagger.MembersInjector;

public final class MapPerDeviceActivityMembersInjector implements MembersInjector<MapPerDeviceActivity> {
  public static void injectGson(MapPerDeviceActivity instance, Gson args) {
    instance.args = args;
  }

  /**
   * Stores a TrackingPresenter into pathController.
   */
  public static void injectDataManager(MapPerDeviceActivity instance,
      TrackingPresenter pathController) {
    instance.pathController = pathController;
  }

  public static void injectMapPresenter(MapPerDeviceActivity instance,
      DevicePresenter parkingManager) {
    instance.parkingManager = parkingManager;
  }

  public static void injectSendCommandPresenter(MapPerDeviceActivity instance,
      SendCommandPresenter commandSender) {
    instance.commandSender = commandSender;
  }

  public static void injectSocketManager(MapPerDeviceActivity instance,
      PlaybackPresenter routeManager) {
    instance.routeManager = routeManager;
  }

  /**
   * Takes a CommandPresenter and stores it as commandManager.
   */
  public static void injectDevicePresenter(MapPerDeviceActivity instance,
      CommandPresenter commandManager) {
    instance.commandManager = commandManager;
  }

  /**
   * Takes a LocationPresenter and stores it as liveTracker.
   */
  public static void injectDeviceRepository(MapPerDeviceActivity instance,
      LocationPresenter liveTracker) {
    instance.liveTracker = liveTracker;
  }

  /**
   * Takes a ReportPresenter and stores it as fetchRequest.
   */
  public static void injectNavigator(MapPerDeviceActivity instance,
      ReportPresenter fetchRequest) {
    instance.fetchRequest = fetchRequest;
  }

  public static void injectUser(MapPerDeviceActivity instance, User user2) {
    instance.user2 = user2;
  }

  public static void injectAppStates(MapPerDeviceActivity instance, AppStates appState) {
    instance.appState = appState;
  }

  @Override
  public void injectMembers(MapPerDeviceActivity instance) {
    // the components set the fields through the static inject methods
  }
}
