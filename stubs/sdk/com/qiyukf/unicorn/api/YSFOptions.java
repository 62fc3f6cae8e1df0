// Stand-in for the Qiyu customer service SDK's YSFOptions (its settings); the app only keeps a field of it.
package com.qiyukf.unicorn.api;

public class YSFOptions {
}
