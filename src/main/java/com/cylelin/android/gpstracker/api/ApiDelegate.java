/*
 * Implements the app's network service interface on top of a Retrofit-built client. Each override
 * forwards its arguments to one method of the api package's ApiService and returns that method's
 * Observable. Some calls are renamed on the way, and some take only the id out of a model object
 * to pass beside or instead of it. No threading, caching, retry or error mapping is added here, so
 * callers get exactly what the generated client emits.
 */
package com.cylelin.android.gpstracker.api;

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
import retrofit2.Retrofit;

/**
 * Two interfaces share the name ApiService: the one implemented here is the fully qualified
 * network-package interface, while the field below is typed by the api package's own interface.
 */
public class ApiDelegate implements com.cylelin.android.gpstracker.network.ApiService {

    /**
     * Assigned only in the constructor; every method reads it and none replaces it.
     */
    private ApiService apiService;

    public ApiDelegate(Retrofit retrofit) {
        // Retrofit generates the implementation from the interface's declarations. Because those
        // methods return Observable, the supplied Retrofit instance needs an RxJava call adapter,
        // or the first call fails. Base URL and converters also come entirely from that instance.
        this.apiService = retrofit.create(ApiService.class);
    }

    @Override
    public Observable<Response<Void>> logout() {
        return apiService.logout();
    }

    @Override
    public Observable<String> getSupportNumber(long deviceId) {
        return apiService.getSupportNumber(deviceId);
    }

    @Override
    public Observable<Position> getPosition(long deviceId, long map) {
        // The public name differs from the client's: this asks for the device's last position, and
        // the map argument is passed through as the second parameter without any check.
        return apiService.getDeviceLastPosition(deviceId, map);
    }

    @Override
    public Observable<List<Geofence>> getGeofences(long userId, long groupId, long deviceId, boolean isActive, boolean includeRefs) {
        return apiService.getGeofences(userId, groupId, deviceId, isActive, includeRefs);
    }

    @Override
    public Observable<List<PointsTransaction>> getPointsTransactions(long userId, long deviceId, boolean isActive, String start, String end, List<String> types, List<String> statuses) {
        return apiService.getPointsTransactions(userId, deviceId, isActive, start, end, types, statuses);
    }

    @Override
    public Observable<List<User>> getUsersByType(long userId, USER_TYPE all) {
        // Forwards to the client's getUsers; the USER_TYPE argument, named all, is passed as the
        // type filter.
        return apiService.getUsers(userId, all);
    }

    @Override
    public Observable<Response<Void>> updateDeviceAccumulators(long deviceId, DeviceAccumulators deviceAccumulators2) {
        return apiService.updateDeviceAccumulators(deviceId, deviceAccumulators2);
    }

    @Override
    public Observable<List<Position>> getPositionsForDevices(long userId, List<Long> deviceIds, String last, String start) {
        // The last and start strings reach the client as given; this method does not check their
        // format or which of the two is set.
        return apiService.getPositions(userId, deviceIds, last, start);
    }

    @Override
    public Observable<Device> setParkingMode(long deviceId, boolean toggle) {
        return apiService.setParkingMode(deviceId, toggle);
    }

    @Override
    public Observable<Command> sendCommand(Command command) {
        return apiService.sendCommand(command);
    }

    @Override
    public Observable<Device> addDevice(Device device) {
        return apiService.addDevice(device);
    }

    @Override
    public Observable<Device> updateDeviceFuelReadings(Device device, DeviceFuelReadingsAttribute deviceFuelReadingsAttribute) {
        // Only the device's id is taken from the Device; the fuel readings travel as a separate
        // body. A null device throws NullPointerException here before any request is built.
        return apiService.updateFuelReadingsAttribute(device.getId(), deviceFuelReadingsAttribute);
    }

    @Override
    public Observable<Device> updateDeviceAttributes(DeviceGenericAttributeUpdates deviceGenericAttributeUpdates) {
        // Routed to the client's end-user variant of the attribute update, with the updates object
        // sent unchanged.
        return apiService.updateDeviceAttributesByEndUser(deviceGenericAttributeUpdates);
    }

    @Override
    public Observable<Driver> addDriver(Driver driver) {
        return apiService.addDriver(driver);
    }

    @Override
    public Observable<User> extendExpiration(ExpirationExtendRequest expirationExtendRequest) {
        // User expiration has two forms: extending goes to extendUserExpirationTime and setting
        // goes to updateUserExpirationTime. The device versions below follow the same split.
        return apiService.extendUserExpirationTime(expirationExtendRequest);
    }

    @Override
    public Observable<User> setExpiration(ExpirationRequest expirationExtendRequest) {
        return apiService.updateUserExpirationTime(expirationExtendRequest);
    }

    @Override
    public Observable<Geofence> addGeofence(Geofence geofence) {
        return apiService.addGeofence(geofence);
    }

    @Override
    public Observable<Group> updateGroup(Group group) {
        // Update calls follow one pattern: the id read from the object goes in as the target and
        // the whole object as the body. Updates for device, driver, geofence, notification and
        // user work the same way.
        return apiService.updateGroup(group.getId(), group);
    }

    @Override
    public Observable<User> login(LoginCredential credential) {
        // The credential object is split into separate username and password arguments for the
        // client.
        return apiService.login(credential.getUsername(), credential.getPassword());
    }

    @Override
    public Observable<Notification> addNotification(Notification notification) {
        return apiService.addNotification(notification);
    }

    @Override
    public Observable<User> addPoints(PointsRequest pointsRequest) {
        // Points requests go to updateUserPoints, and the user returned by the server is passed
        // back.
        return apiService.updateUserPoints(pointsRequest);
    }

    @Override
    public Observable<List<Device>> searchDevices(SearchQuery query) {
        return apiService.searchDevices(query);
    }

    @Override
    public Observable<Server> updateServer(Server server) {
        return apiService.updateServer(server);
    }

    @Override
    public Observable<User> addUser(User user) {
        return apiService.addUser(user);
    }

    @Override
    public Observable<User> resetOwnPassword(User user, ResetOwnPasswordData resetOwnPasswordData) {
        // Only the user's id is used from the User; the password data is forwarded as its own
        // argument.
        return apiService.resetOwnPassword(user.getId(), resetOwnPasswordData);
    }

    @Override
    public Observable<User> updateFcmToken(User user, String fcmToken) {
        // The token is paired with the user's id; other User fields are not sent by this call.
        return apiService.updateFcmToken(user.getId(), fcmToken);
    }

    @Override
    public Observable<Response<List<Event>>> getEvents(String params, List<Long> groupIds, List<Long> deviceIds, List<String> eventIds, boolean download, String from, String to) {
        // Report calls return Response wrappers, so callers can inspect the HTTP status and
        // headers. With Retrofit, a non-2xx reply then arrives as a Response instead of an error
        // signal.
        return apiService.getEventReports(params, groupIds, deviceIds, eventIds, download, from, to);
    }

    @Override
    public Observable<Response<List<StopReport>>> getStopReports(String params, List<Long> groupIds, List<Long> deviceIds, boolean download, String from, String to) {
        return apiService.getStopReports(params, groupIds, deviceIds, download, from, to);
    }

    @Override
    public Observable<Response<List<SummaryReport>>> getSummaryReports(String params, List<Long> groupIds, List<Long> deviceIds, boolean download, String from, String to, String distanceUnit) {
        return apiService.getSummaryReports(params, groupIds, deviceIds, download, from, to, distanceUnit);
    }

    @Override
    public Observable<DeviceFuelReadingAttributeValue> getFuelReadingValue(String odometer, boolean voltageValue, List<DeviceFuelReading> deviceFuelReadings) {
        // The fuel value comes back from the remote call; nothing is computed locally from the
        // odometer or readings.
        return apiService.calculateFuelReadings(odometer, voltageValue, deviceFuelReadings);
    }

    @Override
    public Observable<Response<Void>> addPermissions(LinkedHashMap<String, Long> deviceGroup) {
        // The map goes to the client unchanged; removePermissions below takes the same shape.
        return this.apiService.addPermissions(deviceGroup);
    }

    @Override
    public Observable<List<DeviceCumPosition>> getCumulativePositions(List<Long> deviceIds) {
        return this.apiService.getDeviceCumPositions(deviceIds);
    }

    @Override
    public Observable<Response<Void>> setAllNotifications(boolean isAllowed) {
        return this.apiService.setFcmNotification(isAllowed);
    }

    @Override
    public Observable<List<Group>> getGroups(boolean all, long userid) {
        return this.apiService.getGroups(all, userid);
    }

    @Override
    public Observable<List<Device>> getDevices(boolean all, long userid, List<Long> groupIds, List<String> uniqueId) {
        return this.apiService.getDevices(all, userid, groupIds, uniqueId);
    }

    @Override
    public Observable<List<Typed>> getTypes() {
        // Despite the general name, this fetches notification types.
        return this.apiService.getNotificationTypes();
    }

    @Override
    public Observable<List<User>> getDeviceUsers(long deviceId) {
        return this.apiService.getDeviceUsers(deviceId);
    }

    @Override
    public Observable<List<Notification>> getNotifications(long userid, long deviceId, long groupId, boolean isAllowed, boolean onlyActive) {
        return this.apiService.getNotifications(userid, deviceId, groupId, isAllowed, onlyActive);
    }

    @Override
    public Observable<UserDevicesState> getUserDevicesState(long userid, boolean recurse) {
        return this.apiService.getUserDevicesState(userid, recurse);
    }

    @Override
    public Observable<Device> updateDevice(Device device) {
        return this.apiService.updateDevice(device.getId(), device);
    }

    @Override
    public Observable<Driver> updateDriver(Driver driver) {
        return this.apiService.updateDriver(driver.getId(), driver);
    }

    @Override
    public Observable<Device> extendDeviceExpiration(ExpirationExtendRequest expirationExtendRequest) {
        return this.apiService.extendDeviceExpirationTime(expirationExtendRequest);
    }

    @Override
    public Observable<Device> setDeviceExpiration(ExpirationRequest expirationRequest) {
        return this.apiService.updateDeviceExpirationTime(expirationRequest);
    }

    @Override
    public Observable<Geofence> updateGeofence(Geofence geofence) {
        return this.apiService.updateGeofence(geofence.getId(),geofence);
    }

    @Override
    public Observable<Group> addGroup(Group group) {
        return this.apiService.addGroup(group);
    }

    @Override
    public Observable<Notification> updateNotification(Notification notification) {
        return this.apiService.updateNotification(notification.getId(), notification);
    }

    @Override
    public Observable<List<User>> searchUsers(SearchQuery searchQuery) {
        return this.apiService.searchUsers(searchQuery);
    }

    @Override
    public Observable<Response<List<Position>>> getRoutePositions(String start, List<Long> groupIds, List<Long> deviceIds, boolean download, String from, String to) {
        return this.apiService.getRouteReports(start, groupIds, deviceIds, download, from, to);
    }

    @Override
    public Observable<Response<Void>> deleteUser(User user) {
        // Deletions take a whole model but send only its id, so a model holding just a valid id is
        // enough.
        return this.apiService.deleteUser(user.getId());
    }

    @Override
    public Observable<Response<Void>> removePermissions(LinkedHashMap<String, Long> deviceGroup) {
        return this.apiService.removePermissions(deviceGroup);
    }

    @Override
    public Observable<List<Calendar>> getCalendars(boolean all, long userid) {
        return this.apiService.getCalendars(all, userid);
    }

    @Override
    public Observable<Server> getServer() {
        return this.apiService.getServer();
    }

    @Override
    public Observable<PublicAPIToken> getPublicApiToken(long id) {
        // Forwards the id to generatePublicApiKey, so each call goes through the client's
        // key-generation endpoint.
        return apiService.generatePublicApiKey(id);
    }

    @Override
    public Observable<List<Command>> getCommands(long userid, long groupId, long deviceId, boolean all, boolean onlyMine) {
        return this.apiService.getCommands(userid, groupId, deviceId, all, onlyMine);
    }

    @Override
    public Observable<Response<Void>> deleteDevice(Device device) {
        return this.apiService.deleteDevice(device.getId());
    }

    @Override
    public Observable<Response<Void>> deleteGroup(Group group) {
        return this.apiService.deleteGroup(group.getId());
    }

    @Override
    public Observable<Response<Void>> deleteNotification(Notification notification) {
        return this.apiService.deleteNotification(notification.getId());
    }

    @Override
    public Observable<User> updateUser(User user) {
        return this.apiService.updateUser(user.getId(), user);
    }

    @Override
    public Observable<Response<List<TripReport>>> getTripReports(String start, List<Long> groupIds, List<Long> deviceIds, boolean download, String from, String to) {
        return this.apiService.getTripReports(start, groupIds, deviceIds, download, from, to);
    }

    @Override
    public Observable<List<ModelWithPort>> getModelsWithPort() {
        // Maps to the client's getSupportedPorts, whose result is the list of models with ports.
        return this.apiService.getSupportedPorts();
    }

    @Override
    public Observable<Long> getDeviceCount(long userId) {
        // The count is the client's getTotalDevicesCount for the given user id.
        return this.apiService.getTotalDevicesCount(userId);
    }

    @Override
    public Observable<List<Driver>> getDrivers(long userid, long groupId, long deviceId, boolean all, boolean canOnlyView) {
        return this.apiService.getDrivers(userid, groupId, deviceId, all, canOnlyView);
    }

    @Override
    public Observable<List<Command>> getCommandsForDevice(long device) {
        // Returns the commands already sent to the device, via getSentCommands.
        return this.apiService.getSentCommands(device);
    }

    @Override
    public Observable<List<Attribute>> getAttributes(long userid, long groupId, long deviceId, boolean all, boolean canOnly) {
        // Computed attributes are requested with the same user, group, device and flag arguments
        // as the commands and drivers lookups.
        return this.apiService.getComputedAttributes(userid, groupId, deviceId, all, canOnly);
    }

    @Override
    public Observable<Device> clearDevicePositionsAndEvents(long deviceid) {
        // The response is a Device rather than an empty Response, unlike the delete calls.
        return this.apiService.clearDevicePositionsAndEvents(deviceid);
    }

}
