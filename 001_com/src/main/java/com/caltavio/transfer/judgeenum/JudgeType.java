/*
 * Names six checks: three for the origin side of a copy, then the same three for the destination
 * side.
 */
package com.caltavio.transfer.judgeenum;

public enum JudgeType {

	// 判断改操作是否允许执行；
	JUDGE_TYPE_ORIGIN_Copy_File_Operate_Is_Permit,
	// 判断改文件是是否存在；
	JUDGE_TYPE_ORIGIN_COPY_FILE_IS_EXIST,
	// 判断能量是否足够；
	JUDGE_TYPE_ORIGIN_Capacity_Is_Enough,
	JUDGE_TYPE_DEST_Copy_File_Operate_Is_Permit,
	JUDGE_TYPE_DEST_COPY_FILE_IS_EXIST,
	JUDGE_TYPE_DEST_Capacity_Is_Enough
}
