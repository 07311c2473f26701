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
import com.cylelin.android.gpstracker.network.ApiDataSource;

import g.c.l_2;

import java.util.LinkedHashMap;
import java.util.List;

import q.E;
import q.G;

public class ApiDelegate implements ApiDataSource {

    private ApiService apiService;

    public ApiDelegate(G retrofit) {
        this.apiService = retrofit.a(ApiService.class);
    }

    @Override
    public l_2<E<Void>> ping() {
        return apiService.logout();
    }

    @Override
    public l_2<String> getDeviceToken(long deviceId) {
        return apiService.getSupportNumber(deviceId);
    }

    @Override
    public l_2<Position> getPosition(long deviceId, long map) {
        return apiService.getDeviceLastPosition(deviceId, map);
    }

    @Override
    public l_2<List<Geofence>> getGeofences(long userId, long groupId, long deviceId, boolean isActive, boolean includeRefs) {
        return apiService.getGeofences(userId, groupId, deviceId, isActive, includeRefs);
    }

    @Override
    public l_2<List<PointsTransaction>> getPointsTransactions(long userId, long deviceId, boolean isActive, String start, String end, List<String> types, List<String> statuses) {
        return apiService.getPointsTransactions(userId, deviceId, isActive, start, end, types, statuses);
    }

    @Override
    public l_2<List<User>> getUsersByType(long userId, USER_TYPE all) {
        return apiService.getUsers(userId, all);
    }

    @Override
    public l_2<E<Void>> updateDeviceAccumulators(long deviceId, DeviceAccumulators deviceAccumulators2) {
        return apiService.updateDeviceAccumulators(deviceId, deviceAccumulators2);
    }

    @Override
    public l_2<List<Position>> getPositionsForDevices(long userId, List<Long> deviceIds, String last, String start) {
        return apiService.getPositions(userId, deviceIds, last, start);
    }

    @Override
    public l_2<Device> getDevice(long deviceId, boolean toggle) {
        return apiService.setParkingMode(deviceId, toggle);
    }

    @Override
    public l_2<Command> sendCommand(Command command) {
        return apiService.sendCommand(command);
    }

    @Override
    public l_2<Device> addDevice(Device device) {
        return apiService.addDevice(device);
    }

    @Override
    public l_2<Device> updateDeviceFuelReadings(Device device, DeviceFuelReadingsAttribute deviceFuelReadingsAttribute) {
        return apiService.updateFuelReadingsAttribute(device.getId(), deviceFuelReadingsAttribute);
    }

    @Override
    public l_2<Device> updateDeviceAttributes(DeviceGenericAttributeUpdates deviceGenericAttributeUpdates) {
        return apiService.updateDeviceAttributesByEndUser(deviceGenericAttributeUpdates);
    }

    @Override
    public l_2<Driver> addDriver(Driver driver) {
        return apiService.addDriver(driver);
    }

    @Override
    public l_2<User> extendExpiration(ExpirationExtendRequest expirationExtendRequest) {
        return apiService.extendUserExpirationTime(expirationExtendRequest);
    }

    @Override
    public l_2<User> setExpiration(ExpirationRequest expirationExtendRequest) {
        return apiService.updateUserExpirationTime(expirationExtendRequest);
    }

    @Override
    public l_2<Geofence> addGeofence(Geofence geofence) {
        return apiService.addGeofence(geofence);
    }

    @Override
    public l_2<Group> addGroup(Group group) {
        return apiService.updateGroup(group.getId(), group);
    }

    @Override
    public l_2<User> login(LoginCredential credential) {
        return apiService.login(credential.getUsername(), credential.getPassword());
    }

    @Override
    public l_2<Notification> addNotification(Notification notification) {
        return apiService.addNotification(notification);
    }

    @Override
    public l_2<User> addPoints(PointsRequest pointsRequest) {
        return apiService.updateUserPoints(pointsRequest);
    }

    @Override
    public l_2<List<Device>> searchDevices(SearchQuery query) {
        return apiService.searchDevices(query);
    }

    @Override
    public l_2<Server> updateServer(Server server) {
        return apiService.updateServer(server);
    }

    @Override
    public l_2<User> addUser(User user) {
        return apiService.addUser(user);
    }

    @Override
    public l_2<User> resetOwnPassword(User user, ResetOwnPasswordData resetOwnPasswordData) {
        return apiService.resetOwnPassword(user.getId(), resetOwnPasswordData);
    }

    @Override
    public l_2<User> resetPassword(User user, String newPassword) {
        return apiService.updateFcmToken(user.getId(), newPassword);
    }

    @Override
    public l_2<E<List<Event>>> getEvents(String params, List<Long> groupIds, List<Long> deviceIds, List<String> eventIds, boolean download, String from, String to) {
        return apiService.getEventReports(params, groupIds, deviceIds, eventIds, download, from, to);
    }

    @Override
    public l_2<E<List<StopReport>>> getStopReports(String params, List<Long> groupIds, List<Long> deviceIds, boolean download, String from, String to) {
        return apiService.getStopReports(params, groupIds, deviceIds, download, from, to);
    }

    @Override
    public l_2<E<List<SummaryReport>>> getSummaryReports(String params, List<Long> groupIds, List<Long> deviceIds, boolean download, String from, String to, String distanceUnit) {
        return apiService.getSummaryReports(params, groupIds, deviceIds, download, from, to, distanceUnit);
    }

    @Override
    public l_2<DeviceFuelReadingAttributeValue> getFuelReadingValue(String odometer, boolean voltageValue, List<DeviceFuelReading> deviceFuelReadings) {
        return apiService.calculateFuelReadings(odometer, voltageValue, deviceFuelReadings);
    }

    @Override
    public l_2<E<Void>> addPermissions(LinkedHashMap<String, Long> deviceGroup) {
        return this.apiService.addPermissions(deviceGroup);
    }

    @Override
    public l_2<List<DeviceCumPosition>> getCumulativePositions(List<Long> deviceIds) {
        return this.apiService.getDeviceCumPositions(deviceIds);
    }

    @Override
    public l_2<E<Void>> setAllNotifications(boolean isAllowed) {
        return this.apiService.setFcmNotification(isAllowed);
    }

    @Override
    public l_2<List<Group>> getGroups(boolean all, long userid) {
        return this.apiService.getGroups(all, userid);
    }

    @Override
    public l_2<List<Device>> getDevices(boolean all, long userid, List<Long> groupIds, List<String> uniqueId) {
        return this.apiService.getDevices(all, userid, groupIds, uniqueId);
    }

    @Override
    public l_2<List<Typed>> getTypes() {
        return this.apiService.getNotificationTypes();
    }

    @Override
    public l_2<List<User>> getSubUsers(long userid) {
        return this.apiService.getDeviceUsers(userid);
    }

    @Override
    public l_2<List<Notification>> getNotifications(long userid, long deviceId, long groupId, boolean isAllowed, boolean onlyActive) {
        return this.apiService.getNotifications(userid, deviceId, groupId, isAllowed, onlyActive);
    }

    @Override
    public l_2<UserDevicesState> getUserDevicesState(long userid, boolean recurse) {
        return this.apiService.getUserDevicesState(userid, recurse);
    }

    @Override
    public l_2<Device> updateDevice(Device device) {
        return this.apiService.updateDevice(device.getId(), device);
    }

    @Override
    public l_2<Driver> updateDriver(Driver driver) {
        return this.apiService.updateDriver(driver.getId(), driver);
    }

    @Override
    public l_2<Device> extendDeviceExpiration(ExpirationExtendRequest expirationExtendRequest) {
        return this.apiService.extendDeviceExpirationTime(expirationExtendRequest);
    }

    @Override
    public l_2<Device> setDeviceExpiration(ExpirationRequest expirationRequest) {
        return this.apiService.updateDeviceExpirationTime(expirationRequest);
    }

    @Override
    public l_2<Geofence> updateGeofence(Geofence geofence) {
        return this.apiService.updateGeofence(geofence.getId(),geofence);
    }

    @Override
    public l_2<Group> updateGroup(Group group) {
        return this.apiService.addGroup(group);
    }

    @Override
    public l_2<Notification> updateNotification(Notification notification) {
        return this.apiService.updateNotification(notification.getId(), notification);
    }

    @Override
    public l_2<List<User>> searchUsers(SearchQuery searchQuery) {
        return this.apiService.searchUsers(searchQuery);
    }

    @Override
    public l_2<E<List<Position>>> getRoutePositions(String start, List<Long> groupIds, List<Long> deviceIds, boolean download, String from, String to) {
        return this.apiService.getRouteReports(start, groupIds, deviceIds, download, from, to);
    }

    @Override
    public l_2<E<Void>> deleteUser(User user) {
        return this.apiService.deleteUser(user.getId());
    }

    @Override
    public l_2<E<Void>> updateGroupOrder(LinkedHashMap<String, Long> deviceGroup) {
        return this.apiService.removePermissions(deviceGroup);
    }

    @Override
    public l_2<List<Calendar>> getCalendars(boolean all, long userid) {
        return this.apiService.getCalendars(all, userid);
    }

    @Override
    public l_2<Server> getServer() {
        return this.apiService.getServer();
    }

    @Override
    public l_2<PublicAPIToken> getPublicApiToken(long id) {
        return apiService.generatePublicApiKey(id);
    }

    @Override
    public l_2<List<Command>> getCommands(long userid, long groupId, long deviceId, boolean all, boolean onlyMine) {
        return this.apiService.getCommands(userid, groupId, deviceId, all, onlyMine);
    }

    @Override
    public l_2<E<Void>> deleteDevice(Device device) {
        return this.apiService.deleteDevice(device.getId());
    }

    @Override
    public l_2<E<Void>> deleteGroup(Group group) {
        return this.apiService.deleteGroup(group.getId());
    }

    @Override
    public l_2<E<Void>> deleteNotification(Notification notification) {
        return this.apiService.deleteNotification(notification.getId());
    }

    @Override
    public l_2<User> updateUser(User user) {
        return this.apiService.updateUser(user.getId(), user);
    }

    @Override
    public l_2<E<List<TripReport>>> getTripReports(String start, List<Long> groupIds, List<Long> deviceIds, boolean download, String from, String to) {
        return this.apiService.getTripReports(start, groupIds, deviceIds, download, from, to);
    }

    @Override
    public l_2<List<ModelWithPort>> getModelsWithPort() {
        return this.apiService.getSupportedPorts();
    }

    @Override
    public l_2<Long> getDeviceCount(long userId) {
        return this.apiService.getTotalDevicesCount(userId);
    }

    @Override
    public l_2<List<Driver>> getDrivers(long userid, long groupId, long deviceId, boolean all, boolean canOnlyView) {
        return this.apiService.getDrivers(userid, groupId, deviceId, all, canOnlyView);
    }

    @Override
    public l_2<List<Command>> getCommandsForDevice(long device) {
        return this.apiService.getSentCommands(device);
    }

    @Override
    public l_2<List<Attribute>> getAttributes(long userid, long groupId, long deviceId, boolean all, boolean canOnly) {
        return this.apiService.getComputedAttributes(userid, groupId, deviceId, all, canOnly);
    }

    @Override
    public l_2<Device> getDeviceById(long deviceid) {
        return this.apiService.clearDevicePositionsAndEvents(deviceid);
    }

}
