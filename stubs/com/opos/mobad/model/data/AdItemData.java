// Stand-in for OPPO's ad SDK (an ad service) data model: one ad item, read through its short getters.
package com.opos.mobad.model.data;

import java.util.List;

public class AdItemData {
    private int mode;
    private String desc;
    private List<MaterialData> materials;
    private String deepLink;
    private String brand;
    private String appName;
    private long expireTime;
    private String token;
    private String signature;
    private int version;
    private int position;
    private int duration;
    private ActivatingData activatingData;
    private AppPrivacyData appPrivacy;
    private CustomInfoData customInfo;
    private String extra;
    private String brandName;
    private String title;
    private String logoUrl;
    private MaterialFileData materialFile;
    private int status;
    private int priority;
    private int level;
    private int adType;
    private int sourceType;
    private int category;
    private String downloadUrl;
    private int ttl;
    private boolean hasVideo;
    private long timestamp;
    private boolean privacyAccepted;
    private boolean activated;

    public int b() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String c() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<MaterialData> f() {
        return materials;
    }

    public void setMaterials(List<MaterialData> materials) {
        this.materials = materials;
    }

    public String g() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String h() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String i() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long j() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String k() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String l() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int m() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int n() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int o() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public ActivatingData p() {
        return activatingData;
    }

    public void setActivatingData(ActivatingData activatingData) {
        this.activatingData = activatingData;
    }

    public AppPrivacyData q() {
        return appPrivacy;
    }

    public void setAppPrivacy(AppPrivacyData appPrivacy) {
        this.appPrivacy = appPrivacy;
    }

    public CustomInfoData r() {
        return customInfo;
    }

    public void setCustomInfo(CustomInfoData customInfo) {
        this.customInfo = customInfo;
    }

    public String s() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String t() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String u() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String C() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public MaterialFileData E() {
        return materialFile;
    }

    public void setMaterialFile(MaterialFileData materialFile) {
        this.materialFile = materialFile;
    }

    public int F() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int G() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int H() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int I() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int N() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int O() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String Q() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int V() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public boolean Z() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public long aa() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean D() {
        return privacyAccepted;
    }

    public void setPrivacyAccepted(boolean privacyAccepted) {
        this.privacyAccepted = privacyAccepted;
    }

    public boolean ac() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }
}
