/*
 * Holds one reading of power and voltage, plus energy totals for the day, week, month and year.
 * All six are strings that start empty rather than null. setValue replaces all six at once, and
 * each getter or setter touches a single field.
 */
package com.wd.jnibean.receivestruct.receiveIeostruct;

public class IeoPowerInfo {

	private String mPower = ""; //当前功率
	private String mVoltage = ""; //电压
	
	private String mDayElectricity = ""; // 当日耗电量
	private String mMonthElectricity = ""; // 当月耗电量
	private String mWeekElectricity = ""; // 当周耗电量
	private String mYearElectricity = ""; // 当年耗电量
	/**
	 * Arguments arrive in the order day, week, month, year, but the fields are declared as day,
	 * month, week, year. Since all are strings, passing values in field order would silently swap
	 * the week and month totals.
	 */
	public void setValue(String power, String vol, String day,
			String week, String month, String year){
		
		mPower = power;
		mVoltage = vol;
		
		mDayElectricity = day;
		mWeekElectricity = week;
		mMonthElectricity = month;
		mYearElectricity = year;
		
	}
	/**
	 * 获取功能当前功率
	 * @return
	 */
	public String getPower() {
		return mPower;
	}
	/**
	 * 设置当前功率
	 * @param mPower
	 */
	public void setPower(String mPower) {
		this.mPower = mPower;
	}
	/**
	 * 获取电压
	 * @return
	 */
	public String getVoltage() {
		return mVoltage;
	}
	/**
	 * 设置电压
	 * @param mVoltage
	 */
	public void setVoltage(String mVoltage) {
		this.mVoltage = mVoltage;
	}
	/** 
	 * 获取当日耗电量
	 * @return
	 */
	public String getDayElectricity() {
		return mDayElectricity;
	}
	public void setDayElectricity(String mDayElectricity) {
		this.mDayElectricity = mDayElectricity;
	}
	/**
	 * 获取当月耗电量
	 * @return
	 */
	public String getMonthElectricity() {
		return mMonthElectricity;
	}
	public void setMonthElectricity(String mMonthElectricity) {
		this.mMonthElectricity = mMonthElectricity;
	}
	/**
	 * 获取当周耗电量
	 * @return
	 */
	public String getWeekElectricity() {
		return mWeekElectricity;
	}
	public void setWeekElectricity(String mWeekElectricity) {
		this.mWeekElectricity = mWeekElectricity;
	}
	/**
	 * 获取当年耗电量
	 * @return
	 */
	public String getYearElectricity() {
		return mYearElectricity;
	}
	public void setYearElectricity(String mYearElectricity) {
		this.mYearElectricity = mYearElectricity;
	}
	
}
