/*
 * Holds the app's configuration as plain String fields: short name, interface environment, home
 * page and personal center layout, title and tab bar colors, background states, a mail URL, and a
 * juli id, secret and open flag. Each field has a matching getter and setter that read and write
 * it with no checks or conversion, so any unset field reads as null. Flags and colors stay text
 * here, and callers decide how to interpret them.
 */
package com.priritor.platform.module;

import com.veldania.priritor.DontObfuscateInterface;

/**
 * 描述: appconfig
 */

public class PriritorConfig implements DontObfuscateInterface {
	/**
	 * app名称简称标识
	 */
	String app_name_short;
	/**
	 * 环境
	 */
	String priritor_interface_env;
	/***
	 * 个人中心配置
	 * */
	String YdyptCenterConfig;
	/****
	 * 首页头模式
	 **/
	String YdyptHomepageHeadType;
	/****
	 * 首页推荐资讯
	 **/
	String YdyptRecommendedInfo;
	/****
	 * title和tabbar的背景色
	 **/
	String YdyptTitleOrTabbarBackColor;
	/****
	 * tabbar的标题色
	 **/
	String ydyptTabbarTitleColor;
	/****
	 * tabbar的标题选中色
	 **/
	String ydyptTabbarTitleSelectColor;
	/****
	 * title的标题色
	 **/
	String ydyptTitleColor;

	/**
	 * Returns the stored tab bar title color string, or null when no value was set.
	 */
	public String getYdyptTabbarTitleColor() {
		return ydyptTabbarTitleColor;
	}

	/**
	 * Stores the value as given; an empty string or null replaces the previous color.
	 */
	public void setYdyptTabbarTitleColor(String ydyptTabbarTitleColor) {
		this.ydyptTabbarTitleColor = ydyptTabbarTitleColor;
	}

	/**
	 * Mail URL text; nothing here checks that it is a well-formed link.
	 */
	String ydyptMailUrl;
	// 个人中心顶部未登录背景状态
	String mine_head_top_bg_unlogin_status;

	/**
	 * Logged-in counterpart of the unlogged top-background status above; the two are independent
	 * strings.
	 */
	String mine_head_top_bg_login_status;
	// 个人中心未登录背景
	String mine_head_unLogin_background;
	// 个人中心登录背景
	String mine_head_login_background;

	/**
	 * Like juli_app_secret and juli_isopen, this is only stored and returned by this class.
	 */
	String juli_app_id;

	String juli_app_secret;

	/**
	 * Kept as a String rather than a boolean, so callers must compare its text.
	 */
	String juli_isopen;
	// 首页头部搜索框样式设置
	String YdyptHeadSearchStyle;

	// 底部隐藏状态控制
	String YdyptBottomHide;

	// 首页头隐藏状态控制
	String YdyptHeadHide;

	// 底部显示样式控制
	String YdyptBottomShowStyle;

	// 首页头部背景
	String home_head_bg_status;
	// 首页底部背景
	String home_bottom_bg_status;

	public String getApp_name_short() {
		return app_name_short;
	}

	public void setApp_name_short(String app_name_short) {
		this.app_name_short = app_name_short;
	}

	/**
	 * Returns the environment text unchanged; this class does not interpret it.
	 */
	public String getPriritor_interface_env() {
		return priritor_interface_env;
	}

	public void setPriritor_interface_env(String priritor_interface_env) {
		this.priritor_interface_env = priritor_interface_env;
	}

	public String getYdyptCenterConfig() {
		return YdyptCenterConfig;
	}

	/**
	 * The parameter differs from the capitalized field only in case, so the assignment needs no
	 * this prefix.
	 */
	public void setYdyptCenterConfig(String ydyptCenterConfig) {
		YdyptCenterConfig = ydyptCenterConfig;
	}

	/**
	 * Getter names keep the capital of fields such as YdyptHomepageHeadType, while setter
	 * parameters start in lower case.
	 */
	public String getYdyptHomepageHeadType() {
		return YdyptHomepageHeadType;
	}

	public void setYdyptHomepageHeadType(String ydyptHomepageHeadType) {
		YdyptHomepageHeadType = ydyptHomepageHeadType;
	}

	public String getYdyptRecommendedInfo() {
		return YdyptRecommendedInfo;
	}

	public void setYdyptRecommendedInfo(String ydyptRecommendedInfo) {
		YdyptRecommendedInfo = ydyptRecommendedInfo;
	}

	public String getYdyptTitleOrTabbarBackColor() {
		return YdyptTitleOrTabbarBackColor;
	}

	public void setYdyptTitleOrTabbarBackColor(String ydyptTitleOrTabbarBackColor) {
		YdyptTitleOrTabbarBackColor = ydyptTitleOrTabbarBackColor;
	}

	/**
	 * Title color as text; no color format is enforced on get or set.
	 */
	public String getYdyptTitleColor() {
		return ydyptTitleColor;
	}

	public void setYdyptTitleColor(String ydyptTitleColor) {
		this.ydyptTitleColor = ydyptTitleColor;
	}

	public String getYdyptTabbarTitleSelectColor() {
		return ydyptTabbarTitleSelectColor;
	}

	public void setYdyptTabbarTitleSelectColor(String ydyptTabbarTitleSelectColor) {
		this.ydyptTabbarTitleSelectColor = ydyptTabbarTitleSelectColor;
	}

	public String getYdyptMailUrl() {
		return ydyptMailUrl;
	}

	public void setYdyptMailUrl(String ydyptMailUrl) {
		this.ydyptMailUrl = ydyptMailUrl;
	}

	/**
	 * Returns the home header background status text, or null until it is set.
	 */
	public String getHome_head_bg_status() {
		return home_head_bg_status;
	}

	public void setHome_head_bg_status(String home_head_bg_status) {
		this.home_head_bg_status = home_head_bg_status;
	}

	public String getHome_bottom_bg_status() {
		return home_bottom_bg_status;
	}

	public void setHome_bottom_bg_status(String home_bottom_bg_status) {
		this.home_bottom_bg_status = home_bottom_bg_status;
	}

	public String getYdyptBottomShowStyle() {
		return YdyptBottomShowStyle;
	}

	public void setYdyptBottomShowStyle(String ydyptBottomShowStyle) {
		YdyptBottomShowStyle = ydyptBottomShowStyle;
	}

	public String getYdyptHeadHide() {
		return YdyptHeadHide;
	}

	/**
	 * Stores the header-hide control as text; it is not parsed into a boolean here.
	 */
	public void setYdyptHeadHide(String ydyptHeadHide) {
		YdyptHeadHide = ydyptHeadHide;
	}

	public String getYdyptBottomHide() {
		return YdyptBottomHide;
	}

	public void setYdyptBottomHide(String ydyptBottomHide) {
		YdyptBottomHide = ydyptBottomHide;
	}

	public String getYdyptHeadSearchStyle() {
		return YdyptHeadSearchStyle;
	}

	public void setYdyptHeadSearchStyle(String ydyptHeadSearchStyle) {
		YdyptHeadSearchStyle = ydyptHeadSearchStyle;
	}

	public String getMine_head_top_bg_unlogin_status() {
		return mine_head_top_bg_unlogin_status;
	}

	public void setMine_head_top_bg_unlogin_status(String mine_head_top_bg_unlogin_status) {
		this.mine_head_top_bg_unlogin_status = mine_head_top_bg_unlogin_status;
	}

	public String getMine_head_top_bg_login_status() {
		return mine_head_top_bg_login_status;
	}

	public void setMine_head_top_bg_login_status(String mine_head_top_bg_login_status) {
		this.mine_head_top_bg_login_status = mine_head_top_bg_login_status;
	}

	public String getMine_head_unLogin_background() {
		return mine_head_unLogin_background;
	}

	public void setMine_head_unLogin_background(String mine_head_unLogin_background) {
		this.mine_head_unLogin_background = mine_head_unLogin_background;
	}

	public String getMine_head_login_background() {
		return mine_head_login_background;
	}

	public void setMine_head_login_background(String mine_head_login_background) {
		this.mine_head_login_background = mine_head_login_background;
	}

	public String getJuli_app_id() {
		return juli_app_id;
	}

	public void setJuli_app_id(String juli_app_id) {
		this.juli_app_id = juli_app_id;
	}

	/**
	 * Returns the stored juli secret string exactly as it was set.
	 */
	public String getJuli_app_secret() {
		return juli_app_secret;
	}

	public void setJuli_app_secret(String juli_app_secret) {
		this.juli_app_secret = juli_app_secret;
	}

	public String getJuli_isopen() {
		return juli_isopen;
	}

	/**
	 * Accepts any text, including null, as the juli open flag.
	 */
	public void setJuli_isopen(String juli_isopen) {
		this.juli_isopen = juli_isopen;
	}
}
