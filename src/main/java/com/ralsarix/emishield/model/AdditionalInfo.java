/*
 * Holds values that Gson parses from one JSON object, binding each field to the key named in its
 * @SerializedName, with four nested objects parsed under their own keys. The fields have plain
 * getters and setters and no logic, so each value reads back exactly as parsed or last set.
 */
package com.ralsarix.emishield.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditionalInfo {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("managementMode")
    @Expose
    private String managementMode;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("appliedState")
    @Expose
    private String appliedState;
    /**
     * The boxed Boolean has three states: true, false, or null when the key is missing or JSON
     * null. Unboxing a null into a boolean throws NullPointerException.
     */
    @SerializedName("policyCompliant")
    @Expose
    private Boolean policyCompliant;
    /**
     * The time fields stay strings exactly as the JSON sent them, and nothing here parses or
     * checks their format.
     */
    @SerializedName("enrollmentTime")
    @Expose
    private String enrollmentTime;
    @SerializedName("lastStatusReportTime")
    @Expose
    private String lastStatusReportTime;
    @SerializedName("lastPolicySyncTime")
    @Expose
    private String lastPolicySyncTime;
    @SerializedName("appliedPolicyVersion")
    @Expose
    private String appliedPolicyVersion;
    /**
     * Integer rather than int, so an absent apiLevel reads back as null instead of 0.
     */
    @SerializedName("apiLevel")
    @Expose
    private Integer apiLevel;
    @SerializedName("enrollmentTokenData")
    @Expose
    private String enrollmentTokenData;
    /**
     * Gson builds this nested object from the JSON object under the key. A missing key leaves the
     * field null, so callers must check it before reaching into it.
     */
    @SerializedName("hardwareInfo")
    @Expose
    private HardwareInfo hardwareInfo;
    @SerializedName("policyName")
    @Expose
    private String policyName;
    @SerializedName("appliedPolicyName")
    @Expose
    private String appliedPolicyName;
    @SerializedName("networkInfo")
    @Expose
    private NetworkInfo networkInfo;
    @SerializedName("memoryInfo")
    @Expose
    private MemoryInfo memoryInfo;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("enrollmentTokenName")
    @Expose
    private String enrollmentTokenName;
    @SerializedName("securityPosture")
    @Expose
    private SecurityPosture securityPosture;
    @SerializedName("ownership")
    @Expose
    private String ownership;

    /**
     * Getters return the stored reference itself, so changing a nested object obtained here also
     * changes what this instance holds.
     */
    public String getName() {
        return name;
    }

    /**
     * Setters store any value, null included, without checks.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getManagementMode() {
        return managementMode;
    }

    public void setManagementMode(String managementMode) {
        this.managementMode = managementMode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAppliedState() {
        return appliedState;
    }

    public void setAppliedState(String appliedState) {
        this.appliedState = appliedState;
    }

    public Boolean getPolicyCompliant() {
        return policyCompliant;
    }

    public void setPolicyCompliant(Boolean policyCompliant) {
        this.policyCompliant = policyCompliant;
    }

    public String getEnrollmentTime() {
        return enrollmentTime;
    }

    public void setEnrollmentTime(String enrollmentTime) {
        this.enrollmentTime = enrollmentTime;
    }

    public String getLastStatusReportTime() {
        return lastStatusReportTime;
    }

    public void setLastStatusReportTime(String lastStatusReportTime) {
        this.lastStatusReportTime = lastStatusReportTime;
    }

    public String getLastPolicySyncTime() {
        return lastPolicySyncTime;
    }

    public void setLastPolicySyncTime(String lastPolicySyncTime) {
        this.lastPolicySyncTime = lastPolicySyncTime;
    }

    public String getAppliedPolicyVersion() {
        return appliedPolicyVersion;
    }

    public void setAppliedPolicyVersion(String appliedPolicyVersion) {
        this.appliedPolicyVersion = appliedPolicyVersion;
    }

    public Integer getApiLevel() {
        return apiLevel;
    }

    public void setApiLevel(Integer apiLevel) {
        this.apiLevel = apiLevel;
    }

    public String getEnrollmentTokenData() {
        return enrollmentTokenData;
    }

    public void setEnrollmentTokenData(String enrollmentTokenData) {
        this.enrollmentTokenData = enrollmentTokenData;
    }

    public HardwareInfo getHardwareInfo() {
        return hardwareInfo;
    }

    public void setHardwareInfo(HardwareInfo hardwareInfo) {
        this.hardwareInfo = hardwareInfo;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getAppliedPolicyName() {
        return appliedPolicyName;
    }

    public void setAppliedPolicyName(String appliedPolicyName) {
        this.appliedPolicyName = appliedPolicyName;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public MemoryInfo getMemoryInfo() {
        return memoryInfo;
    }

    public void setMemoryInfo(MemoryInfo memoryInfo) {
        this.memoryInfo = memoryInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEnrollmentTokenName() {
        return enrollmentTokenName;
    }

    public void setEnrollmentTokenName(String enrollmentTokenName) {
        this.enrollmentTokenName = enrollmentTokenName;
    }

    /**
     * Setting a nested object replaces the whole reference; the new object's fields are not merged
     * with the old ones.
     */
    public SecurityPosture getSecurityPosture() {
        return securityPosture;
    }

    public void setSecurityPosture(SecurityPosture securityPosture) {
        this.securityPosture = securityPosture;
    }

    public String getOwnership() {
        return ownership;
    }

    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }

}
