// Stand-in for cocos2d-android's CCParticleSystem: only its node type is used; emits and renders nothing.
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;

public abstract class CCParticleSystem extends CCNode {
}
