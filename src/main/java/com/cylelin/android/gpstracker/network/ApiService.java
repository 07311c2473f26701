/*
 * Declares the app's server operations, each returning an RxJava Observable that callers subscribe
 * to with observers such as ApiSubscriber, which hides the view's loading indicator and maps
 * failures to dialog text. Three return shapes recur: a plain model or list when only the body
 * matters, Response<Void> when only the HTTP outcome matters, and Response<List<...>> for report
 * queries, where status and headers come along with the body. Many list queries share the same
 * arguments: user, device and group ids plus all and sortByName flags. The interface gives no
 * default value for any argument, so callers must supply every id, flag, date string and list.
 */
package com.cylelin.android.gpstracker.network;

import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import com.cylelin.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.LoginCredential;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.PointsRequest;
import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.PublicAPIToken;
import com.cylelin.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.Typed;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;
import com.cylelin.android.gpstracker.mvp.model.utils.DeviceAccumulators;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Response;

public interface ApiService {

    /**
     * Response<Void> carries only the HTTP outcome, so callers check the status code rather than a
     * body.
     */
    Observable<Response<Void>> logout();

    Observable<String> getSupportNumber(long id);

    /**
     * Needs both a user id and a device id and emits one Position, the type PositionSubscriber is
     * written to consume.
     */
    Observable<Position> getPosition(long userId, long deviceId);

    /**
     * Takes device, user and group ids together with includeGroups and sortByName flags; every
     * argument must be supplied, since none has a default here.
     */
    Observable<List<Geofence>> getGeofences(long deviceId,
                                     long userId,
                                     long groupId,
                                     boolean includeGroups,
                                     boolean sortByName);

    /**
     * The date range is passed as plain strings, so the caller fixes their format; types and
     * filters are string lists sent along with it.
     */
    Observable<List<PointsTransaction>> getPointsTransactions(long userId,
                                                       long otherUserId,
                                                       boolean all,
                                                       String fromDate,
                                                       String toDate,
                                                       List<String> types,
                                                       List<String> filters);

    Observable<List<User>> getUsersByType(long userId, USER_TYPE userType);

    /**
     * The device id is passed separately from the DeviceAccumulators object, which also carries
     * its own deviceId field.
     */
    Observable<Response<Void>> updateDeviceAccumulators(long deviceId, DeviceAccumulators accumulators);

    Observable<List<Position>> getPositionsForDevices(long deviceId, List<Long> ids, String fromDate, String toDate);

    Observable<Device> setParkingMode(long id, boolean all);

    Observable<Command> sendCommand(Command command);

    Observable<Device> addDevice(Device device);

    /**
     * Takes the device and the fuel-readings attribute as separate arguments and emits a Device.
     */
    Observable<Device> updateDeviceFuelReadings(Device device, DeviceFuelReadingsAttribute attribute);

    Observable<Device> updateDeviceAttributes(DeviceGenericAttributeUpdates updates);

    Observable<Driver> addDriver(Driver driver);

    Observable<User> extendExpiration(ExpirationExtendRequest request);

    Observable<User> setExpiration(ExpirationRequest request);

    Observable<Geofence> addGeofence(Geofence geofence);

    Observable<Group> updateGroup(Group group);

    Observable<User> login(LoginCredential credential);

    Observable<Notification> addNotification(Notification notification);

    Observable<User> addPoints(PointsRequest request);

    Observable<List<Device>> searchDevices(SearchQuery query);

    Observable<Server> updateServer(Server server);

    Observable<User> addUser(User user);

    Observable<User> resetOwnPassword(User user, ResetOwnPasswordData resetData);

    /**
     * Sends the user together with a separate password string and emits a User.
     */
    Observable<User> updateFcmToken(User user, String password);

    /**
     * Report queries from here take the id as a String, unlike the long ids elsewhere, and wrap
     * the list in a Response so status and headers can be read with the body.
     */
    Observable<Response<List<Event>>> getEvents(String id,
                                         List<Long> deviceIds,
                                         List<Long> groupIds,
                                         List<String> types,
                                         boolean all,
                                         String fromDate,
                                         String toDate);

    Observable<Response<List<StopReport>>> getStopReports(String id,
                                                   List<Long> deviceIds,
                                                   List<Long> groupIds,
                                                   boolean all,
                                                   String fromDate,
                                                   String toDate);

    /**
     * Adds a daily argument, a String rather than a boolean, to the parameters shared by the other
     * report queries.
     */
    Observable<Response<List<SummaryReport>>> getSummaryReports(String id,
                                                         List<Long> deviceIds,
                                                         List<Long> groupIds,
                                                         boolean all,
                                                         String fromDate,
                                                         String toDate,
                                                         String daily);

    /**
     * Takes an attribute name, an enabled flag and the readings list, and emits a single
     * DeviceFuelReadingAttributeValue.
     */
    Observable<DeviceFuelReadingAttributeValue> getFuelReadingValue(String attribute,
                                                             boolean enabled,
                                                             List<DeviceFuelReading> readings);

    /**
     * A LinkedHashMap is used so iteration follows the order in which the caller put the keys; the
     * call reports only the HTTP outcome.
     */
    Observable<Response<Void>> addPermissions(LinkedHashMap<String, Long> orderMap);

    Observable<List<DeviceCumPosition>> getCumulativePositions(List<Long> deviceIds);

    /**
     * Takes a single all flag and, like the other Void calls, yields only the HTTP outcome.
     */
    Observable<Response<Void>> setAllNotifications(boolean all);

    Observable<List<Group>> getGroups(boolean all, long userId);

    /**
     * Besides the all flag and userId, it takes an id list and a filter list, both passed as
     * given.
     */
    Observable<List<Device>> getDevices(boolean all, long userId, List<Long> ids, List<String> filters);

    Observable<List<Typed>> getTypes();

    Observable<List<User>> getDeviceUsers(long deviceId);

    Observable<List<Notification>> getNotifications(long deviceId,
                                             long userId,
                                             long groupId,
                                             boolean all,
                                             boolean sortByName);

    Observable<UserDevicesState> getUserDevicesState(long userId, boolean all);

    Observable<Device> updateDevice(Device device);

    Observable<Driver> updateDriver(Driver driver);

    Observable<Device> extendDeviceExpiration(ExpirationExtendRequest request);

    Observable<Device> setDeviceExpiration(ExpirationRequest request);

    Observable<Geofence> updateGeofence(Geofence geofence);

    Observable<Group> addGroup(Group group);

    Observable<Notification> updateNotification(Notification notification);

    Observable<List<User>> searchUsers(SearchQuery query);

    /**
     * Deletes take the whole model object rather than an id and report only the HTTP outcome.
     */
    Observable<Response<Void>> deleteUser(User user);

    /**
     * Same parameters as the other report queries, returning raw positions inside a Response.
     */
    Observable<Response<List<Position>>> getRoutePositions(String id,
                                                    List<Long> deviceIds,
                                                    List<Long> groupIds,
                                                    boolean all,
                                                    String fromDate,
                                                    String toDate);

    /**
     * Same map shape as addPermissions, so the caller builds the key order the same way.
     */
    Observable<Response<Void>> removePermissions(LinkedHashMap<String, Long> orderMap);

    Observable<List<Calendar>> getCalendars(boolean all, long userId);

    Observable<Server> getServer();

    Observable<PublicAPIToken> getPublicApiToken(long userId);

    Observable<List<Command>> getCommands(long userId,
                                   long deviceId,
                                   long groupId,
                                   boolean all,
                                   boolean sortByName);

    Observable<Response<Void>> deleteDevice(Device device);

    Observable<Response<Void>> deleteGroup(Group group);

    Observable<Response<Void>> deleteNotification(Notification notification);

    Observable<User> updateUser(User user);

    Observable<Response<List<TripReport>>> getTripReports(String id,
                                                   List<Long> deviceIds,
                                                   List<Long> groupIds,
                                                   boolean all,
                                                   String fromDate,
                                                   String toDate);

    Observable<List<ModelWithPort>> getModelsWithPort();

    /**
     * Emits a single Long count rather than a list of devices.
     */
    Observable<Long> getDeviceCount(long userId);

    Observable<List<Driver>> getDrivers(long userId,
                                 long deviceId,
                                 long groupId,
                                 boolean all,
                                 boolean sortByName);

    /**
     * Needs only the device id, unlike getCommands, which also takes user and group ids and flags.
     */
    Observable<List<Command>> getCommandsForDevice(long deviceId);

    Observable<List<Attribute>> getAttributes(long userId,
                                               long deviceId,
                                               long groupId,
                                               boolean all,
                                               boolean sortByName);

    /**
     * Takes just the device id and emits a Device instead of a Response<Void>.
     */
    Observable<Device> clearDevicePositionsAndEvents(long id);
}
