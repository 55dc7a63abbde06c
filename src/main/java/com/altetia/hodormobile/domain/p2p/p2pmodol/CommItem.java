package com.altetia.hodormobile.domain.p2p.p2pmodol;

/**
 * One communication slot of a P2P link. The provider keeps an array of them; nothing fills it yet.
 */
public class CommItem {
}
