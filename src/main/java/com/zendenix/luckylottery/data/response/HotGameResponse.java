/*
 * Declares an empty class with no fields, no methods and no superclass other than Object.
 */
package com.zendenix.luckylottery.data.response;

public class HotGameResponse{
}
