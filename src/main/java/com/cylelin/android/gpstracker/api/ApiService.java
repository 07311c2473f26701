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

import q.E;
import q.c.c_2;
import q.c.e_2;
import q.c.f_2;
import q.c.h_2;
import q.c.i_2;
import q.c.j_2;
import q.c.m_2;
import q.c.n_2;
import q.c.q_2;
import q.c.r_2;

/**
 * This interface declares endpoints along with their parameters. This interface is
 * implemented by the retrofit library through annotations
 */
public interface ApiService {

    @e_2
    @m_2("session")
    l_2<User> login(@c_2("username") String email, @c_2("password") String password);

    @q.c.b_2("android/logout")
    l_2<E<Void>> logout();

    @f_2("users/{id}/supportNumber")
    l_2<String> getSupportNumber(@q_2("id") long userId);

    @f_2("server")
    l_2<Server> getServer();

    @f_2("server/supportedPorts")
    l_2<List<ModelWithPort>> getSupportedPorts();

    @f_2("devices/{id}/deviceLastPosition")
    l_2<Position> getDeviceLastPosition(@q_2("id") long userId, @r_2("time") long currentTimeStamp);

    @f_2("geofences")
    l_2<List<Geofence>> getGeofences(@r_2("deviceId") long geofenceId, @r_2("userId") long userId,
                                     @r_2("groupId") long groupId, @r_2("all") boolean allUsers,
                                     @r_2("refresh") boolean refresh);

    @f_2("pointsTransactions/allTransactions")
    l_2<List<PointsTransaction>> getPointsTransactions(@r_2("userId") long current_user_id,
                                                       @r_2("deviceId") long pointInfoTab, @r_2("actionBy") boolean full_transaction,
                                                       @r_2("from") String from, @r_2("to") String to,
                                                       @r_2("transactionType") List<String> point_scenario,
                                                       @r_2("transactionPurpose") List<String> point_mark);

    @f_2("users")
    l_2<List<User>> getUsers(@r_2("userId") long currentUserId, @r_2("userType") USER_TYPE userType);

    @n_2("users/{id}")
    l_2<User> updateUser(@q_2("id") long new_user_id, @q.c.a_2 User settings_user);

    @n_2("devices/{id}")
    l_2<Device> updateDevice(@q_2("id") long userId, @q.c.a_2 Device device);

    @n_2("android/updateFuelReadingsAttribute")
    l_2<Device> updateFuelReadingsAttribute(@r_2("deviceId") long userId, @q.c.a_2 DeviceFuelReadingsAttribute body);

    @n_2("drivers/{id}")
    l_2<Driver> updateDriver(@q_2("id") long driverId, @q.c.a_2 Driver driver);

    @n_2("geofences/{id}")
    l_2<Geofence> updateGeofence(@q_2("id") long geofenceId, @q.c.a_2 Geofence geofence);

    @n_2("groups/{id}")
    l_2<Group> updateGroup(@q_2("id") long groupId, @q.c.a_2 Group group);

    @n_2("notifications/{id}")
    l_2<Notification> updateNotification(@q_2("id") long notificationId, @q.c.a_2 Notification notification);

    @n_2("users/{id}/resetOwnPassword")
    l_2<User> resetOwnPassword(@q_2("id") long userId, @q.c.a_2 ResetOwnPasswordData resetOwnPasswordData);

    @n_2("server")
    l_2<Server> updateServer(@q.c.a_2 Server server);

    @m_2("users")
    l_2<User> addUser(@q.c.a_2 User user);

    @m_2("devices")
    l_2<Device> addDevice(@q.c.a_2 Device device);

    @n_2("devices/extendDeviceExpirationTime")
    l_2<Device> extendDeviceExpirationTime(@q.c.a_2 ExpirationExtendRequest extendExpirationData);

    @n_2("devices/updateExpirationTime")
    l_2<Device> updateDeviceExpirationTime(@q.c.a_2 ExpirationRequest diff_days);

    @n_2("users/extendUserExpirationTime")
    l_2<User> extendUserExpirationTime(@q.c.a_2 ExpirationExtendRequest extendExpirationData);

    @n_2("users/updateExpirationTime")
    l_2<User> updateUserExpirationTime(@q.c.a_2 ExpirationRequest diff_days);

    @n_2("android/searchDevice")
    l_2<List<Device>> searchDevices(@q.c.a_2 SearchQuery searchQuery);

    @n_2("android/searchUser")
    l_2<List<User>> searchUsers(@q.c.a_2 SearchQuery searchQuery);

    @n_2("users/updateUserPoints")
    l_2<User> updateUserPoints(@q.c.a_2 PointsRequest points);

    @n_2("devices/{id}/accumulators")
    l_2<E<Void>> updateDeviceAccumulators(@q_2("id") long accumulatorType, @q.c.a_2 DeviceAccumulators accumulators);

    @m_2("notifications")
    l_2<Notification> addNotification(@q.c.a_2 Notification notification);

    @n_2("users/{id}/fcmToken")
    l_2<User> updateFcmToken(@q_2("id") long userId, @r_2("fcmToken") String fcmId);

    @f_2("positions")
    @j_2("Accept: application/json")
    l_2<List<Position>> getPositions(@r_2("deviceId") long currentDeviceId,
                                     @r_2("id") List<Long> positionsList,
                                     @r_2("from") String from, @r_2("to") String to);

    @f_2("notifications/types")
    l_2<List<Typed>> getNotificationTypes();

    @f_2("android/deviceUsers")
    l_2<List<User>> getDeviceUsers(@r_2("deviceId") long deviceId);

    @n_2("devices/{id}/parkingMode")
    l_2<Device> setParkingMode(@q_2("id") long userId, @r_2("enable") boolean parkingModeRequest);

    @n_2("android/deviceUpdateAttributesByEndUser")
    l_2<Device> updateDeviceAttributesByEndUser(@q.c.a_2 DeviceGenericAttributeUpdates attributeRequest);

    @m_2("drivers")
    l_2<Driver> addDriver(@q.c.a_2 Driver body);

    @m_2("geofences")
    l_2<Geofence> addGeofence(@q.c.a_2 Geofence body);

    @n_2("android/calculateFuelReadings")
    l_2<DeviceFuelReadingAttributeValue> calculateFuelReadings(@r_2("key") String k,
                                                               @r_2("filterRandomReading") boolean filter,
                                                               @q.c.a_2 List<DeviceFuelReading> body);

    @m_2("groups")
    l_2<Group> addGroup(@q.c.a_2 Group body);

    @m_2("commands/send")
    l_2<Command> sendCommand(@q.c.a_2 Command query);

    @f_2("drivers")
    l_2<List<Driver>> getDrivers(@r_2("deviceId") long deviceId, @r_2("userId") long userId,
                                 @r_2("groupId") long groupId, @r_2("all") boolean all,
                                 @r_2("refresh") boolean refresh);

    @f_2("attributes/computed")
    l_2<List<Attribute>> getComputedAttributes(@r_2("deviceId") long deviceId,
                                               @r_2("userId") long userId, @r_2("groupId") long groupId,
                                               @r_2("all") boolean all, @r_2("refresh") boolean refresh);

    @f_2("commands")
    l_2<List<Command>> getCommands(@r_2("deviceId") long deviceId, @r_2("userId") long userId,
                                   @r_2("groupId") long groupId, @r_2("all") boolean all,
                                   @r_2("refresh") boolean refresh);

    @f_2("commands/send")
    l_2<List<Command>> getSentCommands(@r_2("deviceId") long deviceId);

    @q.c.b_2("users/{id}")
    l_2<E<Void>> deleteUser(@q_2("id") long deviceId);

    @n_2("devices/deviceCumPositions")
    l_2<List<DeviceCumPosition>> getDeviceCumPositions(@q.c.a_2 List<Long> data);

    @q.c.b_2("devices/{id}")
    l_2<E<Void>> deleteDevice(@q_2("id") long groupId);

    @q.c.b_2("groups/{id}")
    l_2<E<Void>> deleteGroup(@q_2("id") long id);

    @f_2("devices/{id}/deleteAllPositionsAndEvents")
    l_2<Device> clearDevicePositionsAndEvents(@q_2("id") long id);

    @q.c.b_2("notifications/{id}")
    l_2<E<Void>> deleteNotification(@q_2("id") long notification);

    @f_2("calendars")
    l_2<List<Calendar>> getCalendars(@r_2("all") boolean deviceId, @r_2("userId") long calendars);

    @n_2("android/fcmNotification")
    l_2<E<Void>> setFcmNotification(@r_2("enable") boolean stats);

    @f_2("devices")
    l_2<List<Device>> getDevices(@r_2("all") boolean deviceGroupsOnly, @r_2("userId") long currentUserId,
                                 @r_2("id") List<Long> deviceId, @r_2("uniqueId") List<String> deviceUniqueIds);

    @f_2("notifications")
    l_2<List<Notification>> getNotifications(@r_2("deviceId") long deviceId, @r_2("userId") long userId,
                                             @r_2("groupId") long groupId, @r_2("all") boolean all,
                                             @r_2("refresh") boolean refresh);

    @f_2("groups")
    l_2<List<Group>> getGroups(@r_2("all") boolean deviceGroupsOnly, @r_2("userId") long userId);

    @f_2("users/{id}/userDevicesState")
    l_2<UserDevicesState> getUserDevicesState(@q_2("id") long id, @r_2("pieChartOnly") boolean pieChartOnly);

    @f_2("users/{id}/totalDevicesCount")
    l_2<Long> getTotalDevicesCount(@q_2("id") long deviceId);

    @f_2("users/{id}/generatePublicApiKey")
    l_2<PublicAPIToken> generatePublicApiKey(@q_2("id") long id);

    @f_2("reports/route")
    l_2<E<List<Position>>> getRouteReports(@i_2("Accept") String accept,
                                           @r_2("deviceId") List<Long> devices,
                                           @r_2("groupId") List<Long> currentGroup,
                                           @r_2("mail") boolean download, @r_2("from") String from,
                                           @r_2("to") String to);

    @f_2("reports/trips")
    l_2<E<List<TripReport>>> getTripReports(@i_2("Accept") String accept,
                                            @r_2("deviceId") List<Long> devices,
                                            @r_2("groupId") List<Long> currentGroup,
                                            @r_2("mail") boolean download, @r_2("from") String from,
                                            @r_2("to") String to);

    @f_2("reports/stops")
    l_2<E<List<StopReport>>> getStopReports(@i_2("Accept") String accept, @r_2("deviceId") List<Long> devices,
                                            @r_2("groupId") List<Long> currentGroup,
                                            @r_2("mail") boolean download, @r_2("from") String from,
                                            @r_2("to") String to);

    @f_2("reports/summary")
    l_2<E<List<SummaryReport>>> getSummaryReports(@i_2("Accept") String accept,
                                                  @r_2("deviceId") List<Long> devices,
                                                  @r_2("groupId") List<Long> currentGroup,
                                                  @r_2("mail") boolean download, @r_2("from") String from,
                                                  @r_2("to") String to, @r_2("timeSlot") String time_slot);

    @f_2("reports/events")
    l_2<E<List<Event>>> getEventReports(@i_2("Accept") String accept,
                                        @r_2("deviceId") List<Long> devices,
                                        @r_2("groupId") List<Long> currentGroup,
                                        @r_2("type") List<String> types,
                                        @r_2("mail") boolean download, @r_2("from") String from,
                                        @r_2("to") String to);

    @m_2("permissions")
    l_2<E<Void>> addPermissions(@q.c.a_2 LinkedHashMap<String, Long> pointsPermissionData);

    @h_2(hasBody = true, method = "DELETE", path = "permissions")
    l_2<E<Void>> removePermissions(@q.c.a_2 LinkedHashMap<String, Long> data);
}
