package com.zendenix.luckylottery.model;

/**
 * An element of GetGameListResponse, which no call reads; it holds no fields.
 */
public class VendorModel {
}
