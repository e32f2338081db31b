/*
 * Data-access contract that declares no members beyond the inherited preference read, write and
 * delete operations.
 */
package com.telriria.data;

import com.telriria.data.local.SharePrefsHelper;

public interface DataManager extends SharePrefsHelper {

}
