package com.obnero.picer;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Item 创建器
 */
public interface ItemCreator {

	/**
	 * 根据配置创建Item
	 */
	@NonNull
	Item createItem(@NonNull Context context, @NonNull Item.Config config);
}
