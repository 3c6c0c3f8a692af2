/*
 * Adds nothing to BbRecommendPureWrapper, giving the same JSON fields and accessors under another
 * type name.
 */
package com.yixia.ytb.datalayer.entities.media;

public class BbRecommendWrapper extends BbRecommendPureWrapper{

}
