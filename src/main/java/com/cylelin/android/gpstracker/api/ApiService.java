/*
 * Declares the tracking server's REST endpoints as Retrofit methods. Retrofit builds each HTTP
 * request from the annotations: path segments, query string, headers and body all come from the
 * annotated parameters. Every method returns an RxJava Observable, and the request runs only once
 * something subscribes. The paths have no leading slash, so Retrofit resolves them relative to the
 * base URL's own path. Methods that wrap their result in Response expose the status code and
 * headers, while the others emit only the decoded body and report a non-2xx reply as an error.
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
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * This interface declares endpoints along with their parameters. This interface is
 * implemented by the retrofit library through annotations
 */
public interface ApiService {

    /**
     * Sends the credentials as form fields in a urlencoded POST body rather than through the body
     * converter. The email argument is sent under the username field name.
     */
    @FormUrlEncoded
    @POST("session")
    Observable<User> login(@Field("username") String email, @Field("password") String password);

    /**
     * No body is expected back, so the caller reads the outcome from the Response status code.
     */
    @retrofit2.http.DELETE("android/logout")
    Observable<Response<Void>> logout();

    @GET("users/{id}/supportNumber")
    Observable<String> getSupportNumber(@Path("id") long userId);

    @GET("server")
    Observable<Server> getServer();

    @GET("server/supportedPorts")
    Observable<List<ModelWithPort>> getSupportedPorts();

    /**
     * The argument named userId fills the {id} segment of devices/{id}, and currentTimeStamp goes
     * out as time. For example, 7 and 123 give devices/7/deviceLastPosition?time=123.
     */
    @GET("devices/{id}/deviceLastPosition")
    Observable<Position> getDeviceLastPosition(@Path("id") long userId, @Query("time") long currentTimeStamp);

    /**
     * All five filters are primitives, so every one is always sent, including zero ids and false
     * flags. For example, (0, 5, 0, false, true) gives
     * geofences?deviceId=0&userId=5&groupId=0&all=false&refresh=true. The driver, computed
     * attribute, command and notification lookups below share this shape.
     */
    @GET("geofences")
    Observable<List<Geofence>> getGeofences(@Query("deviceId") long geofenceId, @Query("userId") long userId,
                                     @Query("groupId") long groupId, @Query("all") boolean allUsers,
                                     @Query("refresh") boolean refresh);

    /**
     * Each list element becomes its own repeated parameter, so [a, b] gives
     * transactionType=a&transactionType=b. A null list, like a null from or to, is left out of the
     * URL entirely.
     */
    @GET("pointsTransactions/allTransactions")
    Observable<List<PointsTransaction>> getPointsTransactions(@Query("userId") long current_user_id,
                                                       @Query("deviceId") long pointInfoTab, @Query("actionBy") boolean full_transaction,
                                                       @Query("from") String from, @Query("to") String to,
                                                       @Query("transactionType") List<String> point_scenario,
                                                       @Query("transactionPurpose") List<String> point_mark);

    /**
     * The USER_TYPE value is written into the query as its string form.
     */
    @GET("users")
    Observable<List<User>> getUsers(@Query("userId") long currentUserId, @Query("userType") USER_TYPE userType);

    @PUT("users/{id}")
    Observable<User> updateUser(@Path("id") long new_user_id, @retrofit2.http.Body User settings_user);

    /**
     * The argument named userId fills the devices/{id} segment, and the whole Device travels in
     * the request body.
     */
    @PUT("devices/{id}")
    Observable<Device> updateDevice(@Path("id") long userId, @retrofit2.http.Body Device device);

    /**
     * The device id travels in the query string rather than the path, the fuel readings attribute
     * goes in the body, and the reply is the updated Device.
     */
    @PUT("android/updateFuelReadingsAttribute")
    Observable<Device> updateFuelReadingsAttribute(@Query("deviceId") long userId, @retrofit2.http.Body DeviceFuelReadingsAttribute body);

    @PUT("drivers/{id}")
    Observable<Driver> updateDriver(@Path("id") long driverId, @retrofit2.http.Body Driver driver);

    @PUT("geofences/{id}")
    Observable<Geofence> updateGeofence(@Path("id") long geofenceId, @retrofit2.http.Body Geofence geofence);

    @PUT("groups/{id}")
    Observable<Group> updateGroup(@Path("id") long groupId, @retrofit2.http.Body Group group);

    @PUT("notifications/{id}")
    Observable<Notification> updateNotification(@Path("id") long notificationId, @retrofit2.http.Body Notification notification);

    @PUT("users/{id}/resetOwnPassword")
    Observable<User> resetOwnPassword(@Path("id") long userId, @retrofit2.http.Body ResetOwnPasswordData resetOwnPasswordData);

    @PUT("server")
    Observable<Server> updateServer(@retrofit2.http.Body Server server);

    @POST("users")
    Observable<User> addUser(@retrofit2.http.Body User user);

    @POST("devices")
    Observable<Device> addDevice(@retrofit2.http.Body Device device);

    /**
     * The request body identifies the target, so this path and the other expiration paths have no
     * id segment.
     */
    @PUT("devices/extendDeviceExpirationTime")
    Observable<Device> extendDeviceExpirationTime(@retrofit2.http.Body ExpirationExtendRequest extendExpirationData);

    @PUT("devices/updateExpirationTime")
    Observable<Device> updateDeviceExpirationTime(@retrofit2.http.Body ExpirationRequest diff_days);

    @PUT("users/extendUserExpirationTime")
    Observable<User> extendUserExpirationTime(@retrofit2.http.Body ExpirationExtendRequest extendExpirationData);

    @PUT("users/updateExpirationTime")
    Observable<User> updateUserExpirationTime(@retrofit2.http.Body ExpirationRequest diff_days);

    @PUT("android/searchDevice")
    Observable<List<Device>> searchDevices(@retrofit2.http.Body SearchQuery searchQuery);

    @PUT("android/searchUser")
    Observable<List<User>> searchUsers(@retrofit2.http.Body SearchQuery searchQuery);

    @PUT("users/updateUserPoints")
    Observable<User> updateUserPoints(@retrofit2.http.Body PointsRequest points);

    /**
     * The argument named accumulatorType fills the devices/{id} segment. Only the status comes
     * back.
     */
    @PUT("devices/{id}/accumulators")
    Observable<Response<Void>> updateDeviceAccumulators(@Path("id") long accumulatorType, @retrofit2.http.Body DeviceAccumulators accumulators);

    @POST("notifications")
    Observable<Notification> addNotification(@retrofit2.http.Body Notification notification);

    /**
     * The token is sent as a query parameter, which Retrofit URL-encodes into the request URL; no
     * body is given.
     */
    @PUT("users/{id}/fcmToken")
    Observable<User> updateFcmToken(@Path("id") long userId, @Query("fcmToken") String fcmId);

    /**
     * The fixed Accept header asks for JSON. deviceId is always sent, while a null positionsList,
     * from or to is omitted.
     */
    @GET("positions")
    @Headers("Accept: application/json")
    Observable<List<Position>> getPositions(@Query("deviceId") long currentDeviceId,
                                     @Query("id") List<Long> positionsList,
                                     @Query("from") String from, @Query("to") String to);

    @GET("notifications/types")
    Observable<List<Typed>> getNotificationTypes();

    @GET("android/deviceUsers")
    Observable<List<User>> getDeviceUsers(@Query("deviceId") long deviceId);

    /**
     * The argument named userId fills devices/{id}, and the boolean goes out as enable=true or
     * enable=false.
     */
    @PUT("devices/{id}/parkingMode")
    Observable<Device> setParkingMode(@Path("id") long userId, @Query("enable") boolean parkingModeRequest);

    @PUT("android/deviceUpdateAttributesByEndUser")
    Observable<Device> updateDeviceAttributesByEndUser(@retrofit2.http.Body DeviceGenericAttributeUpdates attributeRequest);

    @POST("drivers")
    Observable<Driver> addDriver(@retrofit2.http.Body Driver body);

    @POST("geofences")
    Observable<Geofence> addGeofence(@retrofit2.http.Body Geofence body);

    /**
     * The readings list forms the body. k is sent as key and filter as filterRandomReading.
     */
    @PUT("android/calculateFuelReadings")
    Observable<DeviceFuelReadingAttributeValue> calculateFuelReadings(@Query("key") String k,
                                                               @Query("filterRandomReading") boolean filter,
                                                               @retrofit2.http.Body List<DeviceFuelReading> body);

    @POST("groups")
    Observable<Group> addGroup(@retrofit2.http.Body Group body);

    /**
     * A POST to commands/send submits one command, while the GET on the same path below lists the
     * commands sent for a device.
     */
    @POST("commands/send")
    Observable<Command> sendCommand(@retrofit2.http.Body Command query);

    @GET("drivers")
    Observable<List<Driver>> getDrivers(@Query("deviceId") long deviceId, @Query("userId") long userId,
                                 @Query("groupId") long groupId, @Query("all") boolean all,
                                 @Query("refresh") boolean refresh);

    @GET("attributes/computed")
    Observable<List<Attribute>> getComputedAttributes(@Query("deviceId") long deviceId,
                                               @Query("userId") long userId, @Query("groupId") long groupId,
                                               @Query("all") boolean all, @Query("refresh") boolean refresh);

    @GET("commands")
    Observable<List<Command>> getCommands(@Query("deviceId") long deviceId, @Query("userId") long userId,
                                   @Query("groupId") long groupId, @Query("all") boolean all,
                                   @Query("refresh") boolean refresh);

    @GET("commands/send")
    Observable<List<Command>> getSentCommands(@Query("deviceId") long deviceId);

    @retrofit2.http.DELETE("users/{id}")
    Observable<Response<Void>> deleteUser(@Path("id") long deviceId);

    /**
     * Many device ids can be asked for in one request by sending them as a list in a PUT body.
     */
    @PUT("devices/deviceCumPositions")
    Observable<List<DeviceCumPosition>> getDeviceCumPositions(@retrofit2.http.Body List<Long> data);

    /**
     * The argument named groupId fills the {id} segment of devices/{id}.
     */
    @retrofit2.http.DELETE("devices/{id}")
    Observable<Response<Void>> deleteDevice(@Path("id") long groupId);

    @retrofit2.http.DELETE("groups/{id}")
    Observable<Response<Void>> deleteGroup(@Path("id") long id);

    /**
     * This path is requested with GET, and the reply is decoded as a Device.
     */
    @GET("devices/{id}/deleteAllPositionsAndEvents")
    Observable<Device> clearDevicePositionsAndEvents(@Path("id") long id);

    @retrofit2.http.DELETE("notifications/{id}")
    Observable<Response<Void>> deleteNotification(@Path("id") long notification);

    /**
     * The boolean named deviceId is sent as all, and the long named calendars is sent as userId.
     */
    @GET("calendars")
    Observable<List<Calendar>> getCalendars(@Query("all") boolean deviceId, @Query("userId") long calendars);

    @PUT("android/fcmNotification")
    Observable<Response<Void>> setFcmNotification(@Query("enable") boolean stats);

    /**
     * A null id or uniqueId list drops that filter. Otherwise each element repeats its parameter,
     * as in id=3&id=4.
     */
    @GET("devices")
    Observable<List<Device>> getDevices(@Query("all") boolean deviceGroupsOnly, @Query("userId") long currentUserId,
                                 @Query("id") List<Long> deviceId, @Query("uniqueId") List<String> deviceUniqueIds);

    @GET("notifications")
    Observable<List<Notification>> getNotifications(@Query("deviceId") long deviceId, @Query("userId") long userId,
                                             @Query("groupId") long groupId, @Query("all") boolean all,
                                             @Query("refresh") boolean refresh);

    @GET("groups")
    Observable<List<Group>> getGroups(@Query("all") boolean deviceGroupsOnly, @Query("userId") long userId);

    @GET("users/{id}/userDevicesState")
    Observable<UserDevicesState> getUserDevicesState(@Path("id") long id, @Query("pieChartOnly") boolean pieChartOnly);

    /**
     * The argument named deviceId fills the users/{id} segment. The reply is decoded as a single
     * Long.
     */
    @GET("users/{id}/totalDevicesCount")
    Observable<Long> getTotalDevicesCount(@Path("id") long deviceId);

    @GET("users/{id}/generatePublicApiKey")
    Observable<PublicAPIToken> generatePublicApiKey(@Path("id") long id);

    /**
     * The caller chooses the Accept header per call, so one endpoint can be asked for different
     * representations. The download flag is sent as mail. Device and group lists repeat their
     * parameters and are dropped when null, and the Response wrapper keeps the status and headers
     * readable.
     */
    @GET("reports/route")
    Observable<Response<List<Position>>> getRouteReports(@Header("Accept") String accept,
                                           @Query("deviceId") List<Long> devices,
                                           @Query("groupId") List<Long> currentGroup,
                                           @Query("mail") boolean download, @Query("from") String from,
                                           @Query("to") String to);

    /**
     * Takes the same parameters as the route report and decodes the body as TripReport entries.
     */
    @GET("reports/trips")
    Observable<Response<List<TripReport>>> getTripReports(@Header("Accept") String accept,
                                            @Query("deviceId") List<Long> devices,
                                            @Query("groupId") List<Long> currentGroup,
                                            @Query("mail") boolean download, @Query("from") String from,
                                            @Query("to") String to);

    /**
     * Takes the same parameters as the route report and decodes the body as StopReport entries.
     */
    @GET("reports/stops")
    Observable<Response<List<StopReport>>> getStopReports(@Header("Accept") String accept, @Query("deviceId") List<Long> devices,
                                            @Query("groupId") List<Long> currentGroup,
                                            @Query("mail") boolean download, @Query("from") String from,
                                            @Query("to") String to);

    /**
     * Adds a timeSlot parameter to the route report's set, which is omitted when null.
     */
    @GET("reports/summary")
    Observable<Response<List<SummaryReport>>> getSummaryReports(@Header("Accept") String accept,
                                                  @Query("deviceId") List<Long> devices,
                                                  @Query("groupId") List<Long> currentGroup,
                                                  @Query("mail") boolean download, @Query("from") String from,
                                                  @Query("to") String to, @Query("timeSlot") String time_slot);

    /**
     * Adds a repeated type parameter for each event type given; a null list sends no type filter.
     */
    @GET("reports/events")
    Observable<Response<List<Event>>> getEventReports(@Header("Accept") String accept,
                                        @Query("deviceId") List<Long> devices,
                                        @Query("groupId") List<Long> currentGroup,
                                        @Query("type") List<String> types,
                                        @Query("mail") boolean download, @Query("from") String from,
                                        @Query("to") String to);

    /**
     * The map becomes the request body. LinkedHashMap iterates its keys in insertion order, so
     * they are serialized in the order they were put.
     */
    @POST("permissions")
    Observable<Response<Void>> addPermissions(@retrofit2.http.Body LinkedHashMap<String, Long> pointsPermissionData);

    @HTTP(hasBody = true, method = "DELETE", path = "permissions")
    Observable<Response<Void>> removePermissions(@retrofit2.http.Body LinkedHashMap<String, Long> data);
}
