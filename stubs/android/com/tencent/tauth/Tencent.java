/*
 * Stand-in for the QQ open SDK's Tencent (com.tencent.tauth): the app declares one and uses none
 * of its members.
 */
package com.tencent.tauth;

public class Tencent {
}
