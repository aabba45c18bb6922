package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralsarix.emishield.DueEmi;

import java.util.List;

/**
 * Gson model for every API response. Each endpoint fills only the keys it needs; the others
 * stay null.
 */
public class Status {

    /**
     * status and code are primitive, so a missing key reads as 0.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("device_detail")
    @Expose
    private DeviceDetail deviceDetail;
    @SerializedName("emi_detail")
    @Expose
    private EmiDetail emiDetail;
    /**
     * Boxed like the balances below: null when the endpoint omits the key, and unboxing it then
     * throws.
     */
    @SerializedName("auto_lock")
    @Expose
    private Integer autoLock;
    /**
     * Every list here is null, not empty, when its key is absent, so check for null before size or
     * iteration.
     */
    @SerializedName("device_list")
    @Expose
    private List<Device> deviceList;
    @SerializedName("customer")
    @Expose
    private List<Customer> customer;
    @SerializedName("cx")
    @Expose
    private Cx cx;
    @SerializedName("updated_detail")
    @Expose
    private UpdatedDetail updatedDetail;
    @SerializedName("device_setting")
    @Expose
    private DeviceSetting deviceSetting;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * A second token, mapped independently of token; a response may carry either, both or neither.
     */
    @SerializedName("zte_token")
    @Expose
    private String zteToken;
    @SerializedName("transactions")
    @Expose
    private List<Transaction> transactions;
    /**
     * The three balances are boxed integers, so a missing key reads as null rather than 0.
     */
    @SerializedName("bal")
    @Expose
    private Integer bal;
    @SerializedName("credited_balance")
    @Expose
    private Integer creditedBalance;
    @SerializedName("debited_balance")
    @Expose
    private Integer debitedBalance;
    @SerializedName("account")
    @Expose
    private Account account;
    /**
     * The key keeps the getter's spelling.
     */
    @SerializedName("curruncy")
    @Expose
    private List<Currency> curruncy;
    @SerializedName("country")
    @Expose
    private List<Country> country;
    @SerializedName("state")
    @Expose
    private List<State> state;
    @SerializedName("city")
    @Expose
    private List<City> city;
    /**
     * DueEmi lives in com.ralsarix.emishield, not this model package, hence its own import.
     */
    @SerializedName("pending_emi")
    @Expose
    private List<DueEmi> pendingEmi;
    @SerializedName("emi_history")
    @Expose
    private List<Emi> emiHistory;
    /**
     * The instalments of one device, unlike emiDetail, which holds its customer.
     */
    @SerializedName("device_emi_detail")
    @Expose
    private List<DeviceEmiDetail> deviceEmiDetail;
    @SerializedName("notifications")
    @Expose
    private List<Notification> notifications;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public DeviceDetail getDeviceDetail() {
        return deviceDetail;
    }

    public EmiDetail getEmiDetail() {
        return emiDetail;
    }

    public Integer getAutoLock() {
        return autoLock;
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }

    public List<Customer> getCustomer() {
        return customer;
    }

    public Cx getCx() {
        return cx;
    }

    public UpdatedDetail getUpdatedDetail() {
        return updatedDetail;
    }

    public DeviceSetting getDeviceSetting() {
        return deviceSetting;
    }

    public Data getData() {
        return data;
    }

    public String getZteToken() {
        return zteToken;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public Integer getBal() {
        return bal;
    }

    public Integer getCreditedBalance() {
        return creditedBalance;
    }

    public Integer getDebitedBalance() {
        return debitedBalance;
    }

    public Account getAccount() {
        return account;
    }

    public List<Currency> getCurruncy() {
        return curruncy;
    }

    public List<Country> getCountry() {
        return country;
    }

    public List<State> getState() {
        return state;
    }

    public List<City> getCity() {
        return city;
    }

    public List<DueEmi> getPendingEmi() {
        return pendingEmi;
    }

    public List<Emi> getEmiHistory() {
        return emiHistory;
    }

    public List<DeviceEmiDetail> getDeviceEmiDetail() {
        return deviceEmiDetail;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

}
