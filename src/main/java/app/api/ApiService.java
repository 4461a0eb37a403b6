/*
 * Declares the main backend's HTTP endpoints for Retrofit. Retrofit turns each abstract method
 * into a request whose relative path is joined to the base URL of the Retrofit instance that
 * builds this interface. Every method returns an unexecuted Call of the raw ResponseBody: nothing
 * is sent until the caller runs execute or enqueue, each Call runs once, and the caller parses the
 * body. Methods under homeapi carry no auth field. Every appapi method sends the session token as
 * a form field named auth, not as a header. Most methods are form-encoded POSTs whose parameters
 * become name=value pairs in the request body.
 */
package app.api;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.ArrayList;
import java.util.Map;

import app.core.Gender;

import retrofit2.Call;

import okhttp3.ResponseBody;

public interface ApiService {

    @POST("homeapi/getVchatDomain")
    Call<ResponseBody> getVchatDomain();

    @GET
    Call<ResponseBody> getContent(@Url String url);

    /**
     * Follows the same URL resolution as getContent, but sends a POST with no fields and an empty
     * body.
     */
    @POST
    Call<ResponseBody> postToUrl(@Url String url);

    /**
     * Declared exactly like postToUrl, so both send the same request for the same URL.
     */
    @POST
    Call<ResponseBody> postToUrlSimple(@Url String url);

    /**
     * The coordinates are passed as strings under input_plz_suche_latitude and
     * input_plz_suche_longitude, so the caller decides their textual format. The noft flag is sent
     * as true or false.
     */
    @FormUrlEncoded
    @POST("appapi/loadByFilter")
    Call<ResponseBody> loadByFilter(@Field("auth") String auth,
                                    @Field("start") int start,
                                    @Field("noft") boolean noft,
                                    @Field("input_plz_suche_latitude") String latitude,
                                    @Field("input_plz_suche_longitude") String longitude);

    @FormUrlEncoded
    @POST("appapi/questionsGetMyQuestions")
    Call<ResponseBody> getMyQuestions(@Field("auth") String auth, @Field("start") int start);

    /**
     * Email registration sends fifteen fields in one form. Floats are written by Float.toString,
     * so 48.1372f becomes latitude=48.1372. Gender goes through the string converter. It differs
     * from registerFacebook only in sending password instead of accessToken, and in its path.
     */
    @FormUrlEncoded
    @POST("homeapi/registrationCreateApp")
    Call<ResponseBody> registerEmail(@Field("latitude") float latitude,
                                          @Field("longitude") float longitude,
                                          @Field("gui_lang") String language,
                                          @Field("country") String country,
                                          @Field("zipcode") String zipCode,
                                          @Field("city") String city,
                                          @Field("legaltxt") boolean legalText,
                                          @Field("search_user_city_google_reg") String searchUserCityGoogleReg,
                                          @Field("pseudonym") String pseudonym,
                                          @Field("birthday") String birthday,
                                          @Field("password") String password,
                                          @Field("email") String email,
                                          @Field("sponsor") Gender sponsor,
                                          @Field("tsep") String tsep,
                                          @Field("dsep") String dsep);

    /**
     * A homeapi call, so only the email is sent, with no auth.
     */
    @FormUrlEncoded
    @POST("homeapi/forgotPassword")
    Call<ResponseBody> recoverPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST("appapi/deleteMessageForAll")
    Call<ResponseBody> deleteMessageForAll(@Field("auth") String auth, @Field("msgId") String messageIds);

    @FormUrlEncoded
    @POST("appapi/changeFlirtText")
    Call<ResponseBody> saveFlirtText(@Field("auth") String auth, @Field("flirttext") String flirtText);

    @FormUrlEncoded
    @POST("appapi/deleteInquireOpenUser")
    Call<ResponseBody> deleteOpenInquiry(@Field("auth") String auth, @Field("userRdid") String userId);

    @FormUrlEncoded
    @POST("appapi/rejectInquireOpenUser")
    Call<ResponseBody> rejectInquiry(@Field("auth") String auth, @Field("userRdid") String userId);

    /**
     * Like getVchatDomain, it takes no fields and so has no form annotation. It posts to
     * homeapi/getOnlineUserIntervall.
     */
    @POST("homeapi/getOnlineUserIntervall")
    Call<ResponseBody> getRequestTimeout();

    /**
     * The language is sent under lang, whereas registration uses gui_lang and the profile uses
     * language.
     */
    @FormUrlEncoded
    @POST("homeapi/checkuseremail")
    Call<ResponseBody> validateEmail(@Field("email") String email, @Field("lang") String language);

    @FormUrlEncoded
    @POST("appapi/profileDeactivate")
    Call<ResponseBody> deactivateProfile(@Field("auth") String auth);

    @FormUrlEncoded
    @POST("appapi/deleteAllMessages")
    Call<ResponseBody> deleteAllMessages(@Field("auth") String auth, @Field("user") int userId);

    /**
     * Posts to messagesSetRead. Both issend and id travel as decimal text.
     */
    @FormUrlEncoded
    @POST("appapi/messagesSetRead")
    Call<ResponseBody> updateCall(@Field("auth") String auth, @Field("issend") int issend, @Field("id") int id);

    @FormUrlEncoded
    @POST("appapi/visitorGetMyVisits")
    Call<ResponseBody> getMyVisits(@Field("auth") String auth, @Field("start") int start);

    @FormUrlEncoded
    @POST("appapi/deleteFav")
    Call<ResponseBody> deleteFavorite(@Field("auth") String auth, @Field("userRdid") String userId);

    /**
     * userMsg and userMsgOwn are independent fields, and either one is left out of the body when
     * null.
     */
    @FormUrlEncoded
    @POST("appapi/reportUser")
    Call<ResponseBody> reportUser(@Field("auth") String auth, @Field("userRdid") String userId, @Field("userMsg") String userMsg, @Field("userMsgOwn") String userMsgOwn);

    @FormUrlEncoded
    @POST("appapi/addRefund")
    Call<ResponseBody> addRefund(@Field("auth") String auth, @Field("userRdid") String userId);

    @FormUrlEncoded
    @POST("appapi/visitorGetMyVisitors")
    Call<ResponseBody> getMyVisitors(@Field("auth") String auth, @Field("start") int start);

    @FormUrlEncoded
    @POST("homeapi/userLoginAppBlocked")
    Call<ResponseBody> loginBlockedApp(@Field("username") String username, @Field("text") String text);

    @FormUrlEncoded
    @POST("appapi/questionsGetSendQuestions")
    Call<ResponseBody> getSentQuestions(@Field("auth") String auth, @Field("start") int start);

    @FormUrlEncoded
    @POST("homeapi/checkusername")
    Call<ResponseBody> validateUsername(@Field("pseudonym") String username, @Field("lang") String lang);

    /**
     * A homeapi call that sends its token under algoAuth rather than auth.
     */
    @FormUrlEncoded
    @POST("homeapi/getAlgoToken")
    Call<ResponseBody> fetchSearchKey(@Field("algoAuth") String algoAuth);

    /**
     * All three passwords go verbatim into the form body. Nothing here compares new_pwd with
     * new_pwd_rep.
     */
    @FormUrlEncoded
    @POST("appapi/changePassword")
    Call<ResponseBody> changePassword(@Field("auth") String auth,
                                      @Field("old_pwd") String oldPassword,
                                      @Field("new_pwd") String newPassword,
                                      @Field("new_pwd_rep") String confirmPassword);

    @FormUrlEncoded
    @POST("appapi/profileRemovePicture")
    Call<ResponseBody> deleteAlbumPhoto(@Field("auth") String auth, @Field("image") String picture);

    /**
     * Pages by page and pagesize instead of the single start field that the list calls use.
     */
    @FormUrlEncoded
    @POST("appapi/messagesGetMessagesPagi")
    Call<ResponseBody> getMessagesPage(@Field("auth") String auth,
                                       @Field("page") int page,
                                       @Field("pagesize") int pageSize);

    @FormUrlEncoded
    @POST("appapi/deleteblockedUser")
    Call<ResponseBody> deleteBlockedUser(@Field("auth") String auth, @Field("userRdid") String userId);

    /**
     * All users go in one string field, not in a repeated field like selected[], so the caller
     * must join them into one value first.
     */
    @FormUrlEncoded
    @POST("appapi/getOnlineUser")
    Call<ResponseBody> getOnlineStatus(@Field("auth") String auth, @Field("users") String users);

    /**
     * Posts content under an identifier to profileAddQuestion.
     */
    @FormUrlEncoded
    @POST("appapi/profileAddQuestion")
    Call<ResponseBody> saveAnswer(@Field("auth") String auth,
                                          @Field("content") String content,
                                          @Field("identifier") String identifier);

    @FormUrlEncoded
    @POST("appapi/questionsGetUserQuestions")
    Call<ResponseBody> getUserQuestions(@Field("auth") String auth);

    /**
     * The recipient is an int under user, while many other calls name a person by a String
     * userRdid. The two id forms are not interchangeable here.
     */
    @FormUrlEncoded
    @POST("appapi/messagesSetMessage")
    Call<ResponseBody> sendMessage(@Field("auth") String auth,
                                   @Field("user") int userId,
                                   @Field("msg") String message,
                                   @Field("msgtype") String type);

    @FormUrlEncoded
    @POST("appapi/addUnlockCredits")
    Call<ResponseBody> addUnlockCredits(@Field("auth") String auth, @Field("userRdid") String userId);

    /**
     * Posts the measurement value to addMeasurement.
     */
    @FormUrlEncoded
    @POST("appapi/addMeasurement")
    Call<ResponseBody> setDistanceUnit(@Field("auth") String auth, @Field("measurement") String measurement);

    /**
     * The three-argument login overload posts to userLoginResendRegApp. The overload that also
     * takes device posts to userLoginApp, so the argument count decides the endpoint.
     */
    @FormUrlEncoded
    @POST("homeapi/userLoginResendRegApp")
    Call<ResponseBody> login(@Field("email") String email,
                                          @Field("password") String password,
                                          @Field("lang") String lang);

    @FormUrlEncoded
    @POST("appapi/inquireGetRejected")
    Call<ResponseBody> getRejectedInquiries(@Field("auth") String auth, @Field("start") int start);

    /**
     * Sends only auth, and posts to appapi/getBlocked.
     */
    @FormUrlEncoded
    @POST("appapi/getBlocked")
    Call<ResponseBody> getOnlineUserIds(@Field("auth") String auth);

    @FormUrlEncoded
    @POST("appapi/profileDeactivateMembership")
    Call<ResponseBody> terminateMembership(@Field("auth") String auth);

    @FormUrlEncoded
    @POST("appapi/profileDeactivateDelete")
    Call<ResponseBody> deleteProfile(@Field("auth") String auth);

    /**
     * The coordinates are sent as lat and lng, not as the latitude and longitude names that
     * registration uses.
     */
    @FormUrlEncoded
    @POST("appapi/addUserZip")
    Call<ResponseBody> updateLocation(@Field("auth") final String auth,
                                  @Field("city") final String city,
                                  @Field("lat") final float lat,
                                  @Field("lng") final float lng,
                                  @Field("country") final String country,
                                  @Field("zipcode") final String zipcode);

    /**
     * Each list element becomes its own selected[] pair: ["a","b"] sends selected[]=a and
     * selected[]=b before form encoding. Null elements are skipped, and an empty or null list
     * sends no selected[] pair at all.
     */
    @FormUrlEncoded
    @POST("appapi/profileAddPersonalData")
    Call<ResponseBody> saveProfileSelection(@Field("auth") String auth,
                                       @Field("identifier") String ident,
                                       @Field("selected[]") ArrayList<String> selected);

    @FormUrlEncoded
    @POST("appapi/profileRemoveAvatarPicture")
    Call<ResponseBody> deleteProfilePicture(@Field("auth") String auth);

    @FormUrlEncoded
    @POST("appapi/addSeparator")
    Call<ResponseBody> setDecimalSeparator(@Field("auth") String auth, @Field("separator") String separator);

    @FormUrlEncoded
    @POST("appapi/inquireGetOpen")
    Call<ResponseBody> getOpenInquiries(@Field("auth") String auth, @Field("start") int start);

    /**
     * This auth-only getProfile overload posts to getUserProfile. The overload that adds userRdid
     * posts to profileGet instead.
     */
    @FormUrlEncoded
    @POST("appapi/getUserProfile")
    Call<ResponseBody> getProfile(@Field("auth") String auth);

    @FormUrlEncoded
    @POST("appapi/messagesSetAllRead")
    Call<ResponseBody> setAllMessagesRead(@Field("auth") String auth,
                                          @Field("fromuser") int fromuser);

    /**
     * Sends the token to appapi/getDeviceToken with no device or version fields.
     */
    @FormUrlEncoded
    @POST("appapi/getDeviceToken")
    Call<ResponseBody> registerFcmToken(@Field("auth") String auth, @Field("token") String token);

    /**
     * Adds the device string and an int ver to the token, and posts them to addDeviceToken.
     */
    @FormUrlEncoded
    @POST("appapi/addDeviceToken")
    Call<ResponseBody> registerToken(@Field("auth") String auth,
                                      @Field("token") String token,
                                      @Field("device") String device,
                                      @Field("ver") int version);

    @FormUrlEncoded
    @POST("appapi/kissReceivedKisses")
    Call<ResponseBody> getReceivedKisses(@Field("auth") String auth, @Field("start") int start);

    @FormUrlEncoded
    @POST("appapi/blockedUser")
    Call<ResponseBody> getBlockedUsers(@Field("auth") String auth, @Field("start") int start);

    @FormUrlEncoded
    @POST("appapi/addUnlockRequest")
    Call<ResponseBody> addUnlockRequest(@Field("auth") String auth, @Field("userRdid") String userId);

    /**
     * The four-argument overload adds device and targets homeapi/userLoginApp.
     */
    @FormUrlEncoded
    @POST("homeapi/userLoginApp")
    Call<ResponseBody> login(@Field("email") String email,
                                @Field("password") String password,
                                @Field("lang") String lang,
                                @Field("device") String device);

    @FormUrlEncoded
    @POST("appapi/addKiss")
    Call<ResponseBody> addKiss(@Field("auth") String auth, @Field("userRdid") String userId);

    @FormUrlEncoded
    @POST("appapi/addAnswer")
    Call<ResponseBody> addAnswer(@Field("auth") String auth,
                                 @Field("userRdid") String userId,
                                 @Field("qid") String questionId,
                                 @Field("answer") String answer);

    /**
     * Sits under appapi, so it needs the current auth value rather than credentials.
     */
    @FormUrlEncoded
    @POST("appapi/userLoginAppRenew")
    Call<ResponseBody> renewAppLogin(@Field("auth") String auth);

    /**
     * The image travels as a String form field, not as a multipart part, so the caller must turn
     * the picture into text before calling.
     */
    @FormUrlEncoded
    @POST("appapi/addPictureToChat")
    Call<ResponseBody> addPictureToChat(@Field("auth") String auth,
                                        @Field("user") int userId,
                                        @Field("image") String image);

    @FormUrlEncoded
    @POST("appapi/addFav")
    Call<ResponseBody> addFavorite(@Field("auth") String auth, @Field("userRdid") String userId);

    @FormUrlEncoded
    @POST("appapi/getSearchId")
    Call<ResponseBody> getSearchId(final @Field("auth") String auth);

    /**
     * The Facebook registration mirrors registerEmail field for field. It swaps password for
     * accessToken and posts to registrationCreateAppFB.
     */
    @FormUrlEncoded
    @POST("homeapi/registrationCreateAppFB")
    Call<ResponseBody> registerFacebook(@Field("latitude") float latitude,
                                                  @Field("longitude") float longitude,
                                                  @Field("gui_lang") String language,
                                                  @Field("country") String country,
                                                  @Field("zipcode") String zipCode,
                                                  @Field("city") String city,
                                                  @Field("legaltxt") boolean legalText,
                                                  @Field("search_user_city_google_reg") String searchUserCityGoogleReg,
                                                  @Field("pseudonym") String pseudonym,
                                                  @Field("birthday") String birthday,
                                                  @Field("accessToken") String accessToken,
                                                  @Field("email") String email,
                                                  @Field("sponsor") Gender sponsor,
                                                  @Field("tsep") String tsep,
                                                  @Field("dsep") String dsep);

    @FormUrlEncoded
    @POST("appapi/userFindByFilter")
    Call<ResponseBody> findUsersByFilter(@Field("auth") String auth,
                                         @Field("start") int start,
                                         @Field("noft") boolean noft,
                                         @FieldMap Map<String, String> intFields,
                                         @Field("figure[]") ArrayList<String> figures,
                                         @Field("spoken_languages[]") ArrayList<String> spokenLanguages,
                                         @Field("eye_color[]") ArrayList<String> eyeColors,
                                         @Field("hair_color[]") ArrayList<String> hairColors,
                                         @Field("children[]") ArrayList<String> children,
                                         @Field("smoking[]") ArrayList<String> smoking,
                                         @Field("ethnic_group[]") ArrayList<String> ethnicGroup,
                                         @Field("recreation[]") ArrayList<String> recreation,
                                         @Field("sport[]") ArrayList<String> sports,
                                         @Field("profession[]") ArrayList<String> professions,
                                         @Field("annual_income[]") ArrayList<String> annualIncome,
                                         @Field("private_property[]") ArrayList<String> privateProperty,
                                         @Field("monthly_budget[]") ArrayList<String> budget,
                                         @Field("contactwish[]") ArrayList<String> contactPreferences);

    /**
     * Sends the image as a string to the VIP album endpoint. addAlbumPicture and addPicture send
     * the same field to their own canvas endpoints.
     */
    @FormUrlEncoded
    @POST("appapi/profileAddVipAlbumPictureCanvas")
    Call<ResponseBody> addVipAlbumPicture(@Field("auth") String auth, @Field("image") String image);

    @FormUrlEncoded
    @POST("appapi/profileUserGetAutoUpgrade")
    Call<ResponseBody> getAutoUpgrade(@Field("auth") String auth);

    @FormUrlEncoded
    @POST("appapi/getFreeCredits")
    Call<ResponseBody> getFreeCredits(@Field("auth") String auth);

    /**
     * page, pagesize and startelement are all primitives, so all three are always present in the
     * body. The user goes under userid.
     */
    @FormUrlEncoded
    @POST("appapi/messagesGetMessagesByUser")
    Call<ResponseBody> getMessagesByUser(@Field("auth") String auth,
                                         @Field("userid") int userid,
                                         @Field("page") int pageNumber,
                                         @Field("pagesize") int pageSize,
                                         @Field("startelement") int startElement);

    /**
     * Second step after sendSmsCode: it sends the same number together with the received code.
     */
    @FormUrlEncoded
    @POST("appapi/verifyCheck")
    Call<ResponseBody> verifySmsCode(@Field("auth") String auth,
                                         @Field("number") String number,
                                         @Field("code") String code);

    @FormUrlEncoded
    @POST("appapi/addBlock")
    Call<ResponseBody> addBlock(@Field("auth") String auth, @Field("userRdid") String userId);

    /**
     * Posts the token with a string setIt value to appapi/setDeviceToken.
     */
    @FormUrlEncoded
    @POST("appapi/setDeviceToken")
    Call<ResponseBody> setNotificationStatus(@Field("auth") String auth,
                                      @Field("token") String token,
                                      @Field("setIt") String setIt);

    @FormUrlEncoded
    @POST("appapi/changeLanguage")
    Call<ResponseBody> setLanguage(@Field("auth") String auth, @Field("language") String language);

    @FormUrlEncoded
    @POST("appapi/favGetMyFavs")
    Call<ResponseBody> getMyFavorites(@Field("auth") String auth, @Field("start") int start);

    /**
     * Posts only the identifier to appapi/profileRemoveQuestion.
     */
    @FormUrlEncoded
    @POST("appapi/profileRemoveQuestion")
    Call<ResponseBody> saveQuestion(@Field("auth") String auth, @Field("identifier") String topic);

    @FormUrlEncoded
    @POST("appapi/favGetMyFavourised")
    Call<ResponseBody> getFavouritedMe(@Field("auth") String auth, @Field("start") int start);

    @FormUrlEncoded
    @POST("appapi/deleteMyQuestions")
    Call<ResponseBody> deleteMyQuestions(@Field("auth") String auth, @Field("userRdid") String userId);

    @FormUrlEncoded
    @POST("appapi/kissSendKisses")
    Call<ResponseBody> getSentKisses(@Field("auth") String auth, @Field("start") int start);

    /**
     * Sends rdid and questionid, spelled differently from the userRdid and qid fields used by
     * addAnswer.
     */
    @FormUrlEncoded
    @POST("appapi/addQuestion")
    Call<ResponseBody> addQuestion(@Field("auth") String auth,
                                   @Field("rdid") String rdid,
                                   @Field("questionid") String questionId);

    /**
     * A homeapi call, so it sends only the access token and lang, with no auth.
     */
    @FormUrlEncoded
    @POST("homeapi/userLoginFbApp")
    Call<ResponseBody> loginWithFacebook(@Field("accessToken") String accessToken,
                                        @Field("lang") String lang);

    /**
     * The id field is spelled userID, with different casing from the userid used by
     * getMessagesByUser.
     */
    @FormUrlEncoded
    @POST("appapi/messagesGetUserRdid")
    Call<ResponseBody> getUserRdid(@Field("auth") String auth, @Field("userID") String userId);

    @FormUrlEncoded
    @POST("appapi/profileAddAlbumPictureCanvas")
    Call<ResponseBody> addAlbumPicture(@Field("auth") String auth, @Field("image") String image);

    /**
     * Sends only auth, to appapi/updateCounterList.
     */
    @FormUrlEncoded
    @POST("appapi/updateCounterList")
    Call<ResponseBody> getCounterList(@Field("auth") String auth);

    @FormUrlEncoded
    @POST("appapi/profileGet")
    Call<ResponseBody> getProfile(@Field("auth") String auth, @Field("userRdid") String rdid);

    @FormUrlEncoded
    @POST("appapi/blockedMeUser")
    Call<ResponseBody> getBlockedMe(@Field("auth") String auth, @Field("start") int start);

    @FormUrlEncoded
    @POST("appapi/addUnlockGetCosts")
    Call<ResponseBody> getUnlockCosts(@Field("auth") String auth, @Field("userRdid") String userId);

    /**
     * Sends the token to removeTokenLogout together with the auth it belongs to.
     */
    @FormUrlEncoded
    @POST("appapi/removeTokenLogout")
    Call<ResponseBody> removeToken(@Field("auth") String auth, @Field("token") String token);

    @FormUrlEncoded
    @POST("appapi/buyBoost")
    Call<ResponseBody> buyBoost(@Field("auth") String auth);

    /**
     * First step of the SMS check: it sends the phone number under number.
     */
    @FormUrlEncoded
    @POST("appapi/verifySend")
    Call<ResponseBody> sendSmsCode(@Field("auth") String auth, @Field("number") String phone);

    @FormUrlEncoded
    @POST("appapi/getFilterCountry")
    Call<ResponseBody> getFilterCountry(@Field("auth") String auth,
                                        @Field("countrycode") String countryCode);

    @FormUrlEncoded
    @POST("appapi/inquireGetAccepted")
    Call<ResponseBody> getAcceptedInquiries(@Field("auth") String auth, @Field("start") int start);

    @FormUrlEncoded
    @POST("appapi/profileAddPictureCanvas")
    Call<ResponseBody> addPicture(@Field("auth") String auth, @Field("image") String image);

    /**
     * Takes the other user as an int under user.
     */
    @FormUrlEncoded
    @POST("appapi/messagesUnlocked")
    Call<ResponseBody> getUnlockedMessages(@Field("auth") String auth, @Field("user") int user);

}
