/*
 * Serializable record for a single brand inside a BrandItemBean child list, carrying its numeric
 * id plus name, logo, description, cover and url strings, each with a plain getter and setter.
 */
package com.a5.mobile.lib.network.datamodellib.classifyproduct;

import java.io.Serializable;

public class BrandItemChild implements Serializable {

	/**
	 * Primitive int, so an unset id reads as 0, not null; every String field here starts as null
	 * instead.
	 */
	private int id;
	private String brand_name;
	private String brand_en_name;
	private String logo;

	/**
	 * None of the setters check their input, so null or empty values are stored and returned
	 * unchanged.
	 */
	private String brand_desc;
	private String brand_iabbre;
	private String brand_cover;
	private String brand_url;


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getBrand_en_name() {
		return brand_en_name;
	}

	public void setBrand_en_name(String brand_en_name) {
		this.brand_en_name = brand_en_name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getBrand_desc() {
		return brand_desc;
	}

	public void setBrand_desc(String brand_desc) {
		this.brand_desc = brand_desc;
	}

	public String getBrand_iabbre() {
		return brand_iabbre;
	}

	public void setBrand_iabbre(String brand_iabbre) {
		this.brand_iabbre = brand_iabbre;
	}

	public String getBrand_cover() {
		return brand_cover;
	}

	public void setBrand_cover(String brand_cover) {
		this.brand_cover = brand_cover;
	}

	public String getBrand_url() {
		return brand_url;
	}

	public void setBrand_url(String brand_url) {
		this.brand_url = brand_url;
	}
}
