package payresult;

/**
 * One camera on the pay result page: whether the new plan is to cover it (selectState 1 chosen,
 * 0 not chosen) and, for a camera already covered, how many plan periods and until when.
 */
public class DeviceItem {

    private final String uid;
    private final String name;
    private final int iconRes;
    private int selectState;
    private long expireTime;
    private int count;

    public DeviceItem(String uid, String name, int iconRes) {
        this.uid = uid;
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSelectState() {
        return selectState;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }

    public boolean isSelected() {
        return selectState == 1;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getCount() {
        return count;
    }

    public void setCoverage(int count, long expireTime) {
        this.count = count;
        this.expireTime = expireTime;
    }
}
