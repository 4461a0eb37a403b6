// Part of the stub backend (see server.js): the socket.io realtime channel (namespace "/") and the
// video signaling socket (namespace "/vchat"; its events are also accepted on "/").
// Events sent to the app carry a JSON *string* as the first argument (the app parses only a String);
// acks answer a Boolean.
'use strict';
const S = require('./store');
const { db, byId, now } = S;

const obj = d => { if (typeof d === 'string') { try { return JSON.parse(d); } catch (e) { return {}; } } return d && typeof d === 'object' ? d : {}; };

function attach(io, ctx) {
  const byUser = new Map(); // userId -> Set<socket>
  const calls = new Map(); // userId -> partner id while in a call
  const socketsOf = id => [...(byUser.get(Number(id)) || [])];
  const send = (id, ev, data, except) => socketsOf(id).forEach(s => { if (s !== except) s.emit(ev, JSON.stringify(data)); });

  io.of('/').on('connection', socket => {
    let me = null; // { id, pic, webrtc }
    const user = () => me && byId(me.id);
    const reply = (ack, v) => { if (typeof ack === 'function') ack(v); };

    socket.on('init', d => {
      d = obj(d);
      const u = byId(d.user_id);
      if (!u || !S.isActive(u)) { ctx.log(`[socket] init for unknown/inactive user ${d.user_id}`); return; }
      if (me && me.id !== u.id) leave();
      me = { id: u.id, pic: String(d.user_picture || ''), webrtc: d.user_webrtc === true || d.user_webrtc === 'true' };
      if (!byUser.has(u.id)) byUser.set(u.id, new Set());
      byUser.get(u.id).add(socket);
      db.online.set(u.id, true); u.lastOnline = now();
      ctx.log(`[socket] ${u.pseudonym} (${u.id}) online`);
    });

    // relays an event to the member in data.to; skipped between blocked members unless allowed
    const relay = (ev, fn, allowBlocked) => socket.on(ev, (d, ack) => {
      d = obj(d);
      const u = user(), to = byId(d.to);
      if (!u || !to || (!allowBlocked && S.blockedEither(u.id, to.id))) return reply(ack, false);
      fn(u, to, d, ack);
    });
    const who = u => ({ user: u.id, pseudonym: u.pseudonym, pic: me.pic });

    relay('chat', (u, to, d) => send(to.id, 'chat', Object.assign({ id: Number(d.id), msg: String(d.message ?? ''), msgtype: d.msgtype || 'txt' }, who(u))));
    relay('chatmyself', (u, to, d) => send(u.id, 'chatmyself', { user: to.id, msg: String(d.message ?? ''), id: Number(d.id), msgtype: d.msgtype || 'txt' }, socket));
    relay('typing', (u, to) => send(to.id, 'typing', { user: u.id }));
    relay('visit', (u, to) => send(to.id, 'visited', { user: u.id }));
    relay('kiss', (u, to) => send(to.id, 'kissed', who(u)));
    relay('deletemsg', (u, to, d) => send(to.id, 'deletemsg', { user: u.id, msgid: String(d.msgid) }));
    relay('action', (u, to, d) => {
      // readmessage: u has read what to sent (an open chat shows live messages as read)
      if (d.action === 'readmessage') db.messages.filter(m => m.from === to.id && m.to === u.id).forEach(m => { m.read = true; });
      send(to.id, 'action', Object.assign({ action: String(d.action) }, who(u)));
    }, true);
    // "for me": to the sender's other devices (accepting or declining a call there stops it ringing on the rest);
    // the caller in "to" learns of it from acceptcall.
    relay('actionforme', (u, to, d) => send(u.id, 'actionforme', { action: String(d.action), user: to.id }, socket), true);
    socket.on('iscalling', d => {
      d = obj(d); const u = user(); if (!u) return;
      if (d.calling === true || d.calling === 'true') calls.set(u.id, Number(d.user)); else calls.delete(u.id);
    });
    relay('initcall', (u, to, d, ack) => {
      const busy = calls.has(to.id) && calls.get(to.id) !== u.id;
      if (!socketsOf(to.id).length || busy) {
        if (busy) send(u.id, 'action', { action: 'userbusy', user: to.id });
        return reply(ack, false);
      }
      send(to.id, 'initcall', Object.assign({ room: String(d.room) }, who(u)));
      reply(ack, true);
    });
    relay('acceptcall', (u, to, d, ack) => {
      send(to.id, 'acceptcall', { type: String(d.type), room: String(d.room || ''), user: u.id });
      if (d.type !== 'accept') { calls.delete(u.id); calls.delete(to.id); }
      reply(ack, true);
    }, true);
    relay('userhaswebrtc', (u, to, d, ack) => reply(ack, socketsOf(to.id).some(s => s.data.webrtc)));

    function leave() {
      const set = byUser.get(me.id); if (!set) return;
      set.delete(socket);
      if (!set.size) { byUser.delete(me.id); db.online.delete(me.id); calls.delete(me.id); const u = user(); if (u) u.lastOnline = now(); }
    }
    socket.on('disconnect', () => { if (me) { leave(); ctx.log(`[socket] user ${me.id} socket closed`); } });
    Object.defineProperty(socket.data, 'webrtc', { get: () => !!(me && me.webrtc) });
    signaling(io.of('/'), socket);
  });

  io.of('/vchat').on('connection', socket => signaling(io.of('/vchat'), socket));

  // WebRTC codelab protocol: "create or join" -> created | join + joined | full; "message" relayed bare to the room.
  function signaling(nsp, socket) {
    socket.on('create or join', d => {
      const room = String(typeof d === 'object' && d ? d.room || d.roomName : d);
      const size = (nsp.adapter.rooms.get(room) || new Set()).size;
      socket.emit('log', `Room ${room} has ${size} client(s)`);
      if (size === 0) { socket.join(room); socket.emit('created', room, socket.id); }
      else if (size === 1) { nsp.to(room).emit('join', room); socket.join(room); socket.emit('joined', room, socket.id); nsp.to(room).emit('ready'); }
      else socket.emit('full', room);
    });
    socket.on('message', d => {
      const wrapped = d && typeof d === 'object' && 'message' in d;
      const message = wrapped ? d.message : d;
      const rooms = wrapped && d.roomName ? [String(d.roomName)] : [...socket.rooms].filter(r => r !== socket.id);
      rooms.forEach(r => socket.to(r).emit('message', message));
    });
    socket.on('bye', room => { socket.to(String(room)).emit('message', 'client disconnected'); socket.leave(String(room)); });
    socket.on('disconnecting', () => [...socket.rooms].filter(r => r !== socket.id).forEach(r => socket.to(r).emit('message', 'client disconnected')));
  }
}

module.exports = { attach };
