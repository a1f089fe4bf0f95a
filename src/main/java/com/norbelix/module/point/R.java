package com.norbelix.module.point;

public final class R {
  private R() {}
}
