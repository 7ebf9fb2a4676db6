package datasource;

import android.content.SharedPreferences;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The signed-in user and the user's display settings. The settings are the host app's; here they
 * are read from its preferences, with the phone's own time zone and a 24-hour clock by default.
 */
public class UserDataSource {

  private final UserAccount userAccount;
  private final boolean chinaServer;
  private final SharedPreferences settings;

  public UserDataSource(UserAccount userAccount, boolean chinaServer, SharedPreferences settings) {
    this.userAccount = userAccount;
    this.chinaServer = chinaServer;
    this.settings = settings;
  }

  public UserAccount getUserAccount() {
    return userAccount;
  }

  public UserAccount getUserInfo() {
    return userAccount;
  }

  public UserAccount getUser() {
    return userAccount;
  }

  public boolean useChinaServer() {
    return chinaServer;
  }

  public boolean showBvaAlertPlan() {
    return settings.getBoolean("show_bva_alert_plan", false);
  }

  public boolean showFreeTrailBtn() {
    return settings.getBoolean("show_free_trial", false);
  }

  public String timeZoneId() {
    return settings.getString("time_zone", TimeZone.getDefault().getID());
  }

  public int timeZoneOffsetHours() {
    return (int) TimeUnit.MILLISECONDS.toHours(TimeZone.getTimeZone(timeZoneId()).getRawOffset());
  }

  public boolean is12HourFormat() {
    return settings.getBoolean("hour_12", false);
  }

  public boolean isDayMonthOrder() {
    return settings.getBoolean("day_month_order", false);
  }

  public boolean useIsoDateFormat() {
    return settings.getBoolean("iso_date", false);
  }
}
