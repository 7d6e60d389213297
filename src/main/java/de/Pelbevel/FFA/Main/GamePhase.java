/*
 * Three match phases used by the plugin: Lobby, then Game, then Restart.
 */
package de.Pelbevel.FFA.Main;

public enum GamePhase {
	
	Lobby,
	Game,
	Restart

}
