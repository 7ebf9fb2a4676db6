package datasource;

import android.text.TextUtils;

/**
 * The signed-in account. Signing in belongs to the host app's sign-in service; here the account is
 * the one a setting names (BaseApplication), and the cloud server knows it by the same id.
 */
public class UserAccount {

  private final String account;
  private final String area;
  private String nickName;
  private String firstName;
  private String lastName;
  private String icon;
  private String country;
  private String phone;
  private String userToken;
  private String userTokenSecret;

  public UserAccount(String account, String area) {
    this.account = account;
    this.area = area;
  }

  /** The account id the server knows the user by. */
  public String geAccount() {
    return account;
  }

  /** The account id prefixed by its server area, unique across areas. */
  public String getUserAccountWithArea() {
    return TextUtils.isEmpty(area) ? account : area + "_" + account;
  }

  public String getCountry() {
    return country;
  }

  public String getUserNickName() {
    return nickName;
  }

  public String getUserFirstName() {
    return firstName;
  }

  public String getUserLastName() {
    return lastName;
  }

  public String getUserIcon() {
    return icon;
  }

  public String getUserPhone() {
    return phone;
  }

  /** The account's session token; with its secret it keys the HMAC of signed requests. */
  public String getUserToken() {
    return userToken;
  }

  public String getUserTokenSecret() {
    return userTokenSecret;
  }

  /** Keeps the session token and secret the sign-in gave the account. */
  public void setUserToken(String userToken, String userTokenSecret) {
    this.userToken = userToken;
    this.userTokenSecret = userTokenSecret;
  }

  /** Fills the profile the server returns for the account. */
  public void setProfile(String nickName, String firstName, String lastName, String icon, String country) {
    this.nickName = nickName;
    this.firstName = firstName;
    this.lastName = lastName;
    this.icon = icon;
    this.country = country;
  }

  public void setUserPhone(String phone) {
    this.phone = phone;
  }
}
