package net.lh168.linhaizaixian.result.model;

/** A bean of an answer that none of the screens here reads. */
public class SpecialCommentInfo {
}
