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

import g.c.l_2;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Response;

public interface ApiService {

    l_2<Response<Void>> ping();

    l_2<String> getString(long id);

    l_2<Position> getPosition(long userId, long deviceId);

    l_2<List<Geofence>> getGeofences(long deviceId,
                                     long userId,
                                     long groupId,
                                     boolean includeGroups,
                                     boolean sortByName);

    l_2<List<PointsTransaction>> getPointsTransactions(long userId,
                                                       long otherUserId,
                                                       boolean all,
                                                       String fromDate,
                                                       String toDate,
                                                       List<String> types,
                                                       List<String> filters);

    l_2<List<User>> getUsers(long userId, USER_TYPE userType);

    l_2<Response<Void>> updateDeviceAccumulators(long deviceId, DeviceAccumulators accumulators);

    l_2<List<Position>> getPositions(long deviceId, List<Long> ids, String fromDate, String toDate);

    l_2<Device> getDevice(long id, boolean all);

    l_2<Command> sendCommand(Command command);

    l_2<Device> addDevice(Device device);

    l_2<Device> updateFuelReadings(Device device, DeviceFuelReadingsAttribute attribute);

    l_2<Device> updateDeviceAttributes(DeviceGenericAttributeUpdates updates);

    l_2<Driver> addDriver(Driver driver);

    l_2<User> extendUserExpiration(ExpirationExtendRequest request);

    l_2<User> setUserExpiration(ExpirationRequest request);

    l_2<Geofence> addGeofence(Geofence geofence);

    l_2<Group> addGroup(Group group);

    l_2<User> login(LoginCredential credential);

    l_2<Notification> addNotification(Notification notification);

    l_2<User> requestPoints(PointsRequest request);

    l_2<List<Device>> searchDevices(SearchQuery query);

    l_2<Server> updateServer(Server server);

    l_2<User> addUser(User user);

    l_2<User> resetOwnPassword(User user, ResetOwnPasswordData resetData);

    l_2<User> resetPassword(User user, String password);

    l_2<Response<List<Event>>> getEvents(String id,
                                         List<Long> deviceIds,
                                         List<Long> groupIds,
                                         List<String> types,
                                         boolean all,
                                         String fromDate,
                                         String toDate);

    l_2<Response<List<StopReport>>> getStopReports(String id,
                                                   List<Long> deviceIds,
                                                   List<Long> groupIds,
                                                   boolean all,
                                                   String fromDate,
                                                   String toDate);

    l_2<Response<List<SummaryReport>>> getSummaryReports(String id,
                                                         List<Long> deviceIds,
                                                         List<Long> groupIds,
                                                         boolean all,
                                                         String fromDate,
                                                         String toDate,
                                                         String daily);

    l_2<DeviceFuelReadingAttributeValue> getFuelReadingValue(String attribute,
                                                             boolean enabled,
                                                             List<DeviceFuelReading> readings);

    l_2<Response<Void>> updateDeviceOrder(LinkedHashMap<String, Long> orderMap);

    l_2<List<DeviceCumPosition>> getDeviceCumPositionList(List<Long> deviceIds);

    l_2<Response<Void>> setAllNotifications(boolean all);

    l_2<List<Group>> getGroups(boolean all, long userId);

    l_2<List<Device>> getDevices(boolean all, long userId, List<Long> ids, List<String> filters);

    l_2<List<Typed>> getDeviceTypes();

    l_2<List<User>> getAllUsers(long userId);

    l_2<List<Notification>> getNotifications(long deviceId,
                                             long userId,
                                             long groupId,
                                             boolean all,
                                             boolean sortByName);

    l_2<UserDevicesState> getUserDevicesState(long userId, boolean all);

    l_2<Device> updateDevice(Device device);

    l_2<Driver> updateDriver(Driver driver);

    l_2<Device> extendDeviceExpiration(ExpirationExtendRequest request);

    l_2<Device> setDeviceExpiration(ExpirationRequest request);

    l_2<Geofence> updateGeofence(Geofence geofence);

    l_2<Group> updateGroup(Group group);

    l_2<Notification> updateNotification(Notification notification);

    l_2<List<User>> searchUsers(SearchQuery query);

    l_2<Response<Void>> deleteUser(User user);

    l_2<Response<List<Position>>> getRoutePositions(String id,
                                                    List<Long> deviceIds,
                                                    List<Long> groupIds,
                                                    boolean all,
                                                    String fromDate,
                                                    String toDate);

    l_2<Response<Void>> updateGroupOrder(LinkedHashMap<String, Long> orderMap);

    l_2<List<Calendar>> getCalendars(boolean all, long userId);

    l_2<Server> getServer();

    l_2<PublicAPIToken> getPublicApiToken(long userId);

    l_2<List<Command>> getCommands(long userId,
                                   long deviceId,
                                   long groupId,
                                   boolean all,
                                   boolean sortByName);

    l_2<Response<Void>> deleteDevice(Device device);

    l_2<Response<Void>> deleteGroup(Group group);

    l_2<Response<Void>> deleteNotification(Notification notification);

    l_2<User> updateUser(User user);

    l_2<Response<List<TripReport>>> getTripReports(String id,
                                                   List<Long> deviceIds,
                                                   List<Long> groupIds,
                                                   boolean all,
                                                   String fromDate,
                                                   String toDate);

    l_2<List<ModelWithPort>> getDeviceModels();

    l_2<Long> getDeviceCount(long userId);

    l_2<List<Driver>> getDrivers(long userId,
                                 long deviceId,
                                 long groupId,
                                 boolean all,
                                 boolean sortByName);

    l_2<List<Command>> getDeviceCommands(long deviceId);

    l_2<List<Attribute>> getComputedAttributes(long userId,
                                               long deviceId,
                                               long groupId,
                                               boolean all,
                                               boolean sortByName);

    l_2<Device> getDeviceById(long id);
}
