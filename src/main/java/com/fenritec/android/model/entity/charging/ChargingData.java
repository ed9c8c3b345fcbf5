/*
 * Plain data holder for one charging location: name, phone, address, coordinates, parking fee, a
 * count, construction unit and three lists of ChargingServicer, ChargingItem and Charge entries.
 * It has no logic: each getter returns the field as stored and each setter replaces it without
 * checks.
 */
package com.fenritec.android.model.entity.charging;

import java.util.List;

public class ChargingData {

    private String name;
    private String phone;
    private String address;
    /**
     * Coordinates are plain doubles, so a location that was never set reads as 0.0, 0.0 rather
     * than null.
     */
    private double lon;
    private double lat;
    /**
     * Parking fee is kept as a String, so any formatting inside it is left to the caller.
     */
    private String parkingFee;
    private int count;
    private String constructionUnit;
    /**
     * The three lists stay null until set, and getters hand back the same list object, so changes
     * made through a getter's result alter this record.
     */
    private List<ChargingServicer> chargingServicer;
    private List<ChargingItem> chargingItems;
    private List<Charge> charge;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getParkingFee() {
        return parkingFee;
    }

    public void setParkingFee(String parkingFee) {
        this.parkingFee = parkingFee;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getConstructionUnit() {
        return constructionUnit;
    }

    public void setConstructionUnit(String constructionUnit) {
        this.constructionUnit = constructionUnit;
    }

    public List<ChargingServicer> getChargingServicer() {
        return chargingServicer;
    }

    public void setChargingServicer(List<ChargingServicer> chargingServicer) {
        this.chargingServicer = chargingServicer;
    }

    public List<ChargingItem> getChargingItems() {
        return chargingItems;
    }

    public void setChargingItems(List<ChargingItem> chargingItems) {
        this.chargingItems = chargingItems;
    }

    public List<Charge> getCharge() {
        return charge;
    }

    public void setCharge(List<Charge> charge) {
        this.charge = charge;
    }

}
