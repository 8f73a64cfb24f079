/*
 * A plain mutable holder filled through its setters; nothing ties used to total, so callers cannot
 * assume used ≤ total.
 */
package com.caltavio.handlerelatived.access.capacity;

/**
 * 磁盘容量: 总容量和已用容量 (设备分区信息的单位, 0 表示尚未取得)
 */
public class DiskCapacityUsed {

	private int total;
	private int used;

	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public int getUsed() {
		return used;
	}
	public void setUsed(int used) {
		this.used = used;
	}
}
